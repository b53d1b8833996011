/*
 * Connects each view field of ApplayForJoinActivity to its layout view by id and releases them
 * again, following ButterKnife's Unbinder contract. The constructor, reached through
 * ButterKnife.bind, finds each view under source and casts it to the field's type. unbind nulls
 * those same fields and then drops target, so a second unbind throws an IllegalStateException
 * instead of running twice.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import views.HexagonImageView;

public class ApplayForJoinActivity_ViewBinding<T extends ApplayForJoinActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplayForJoinActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from the layout or
    // the view has another type, so these ids and types must stay in step with the layout and the
    // fields.
    target.etJoinMark = Utils.findRequiredViewAsType(source, R.id.et_join_mark, "field 'etJoinMark'", EditText.class);
    target.ivJoinzzPic = Utils.findRequiredViewAsType(source, R.id.iv_joinzz_pic, "field 'ivJoinzzPic'", HexagonImageView.class);
    target.tvJoinzzName = Utils.findRequiredViewAsType(source, R.id.tv_joinzz_name, "field 'tvJoinzzName'", TextView.class);
    target.tvJoinzzAge = Utils.findRequiredViewAsType(source, R.id.tv_joinzz_age, "field 'tvJoinzzAge'", TextView.class);
    target.tvJoinzzPername = Utils.findRequiredViewAsType(source, R.id.tv_joinzz_pername, "field 'tvJoinzzPername'", TextView.class);
    target.tvJoinzzGm = Utils.findRequiredViewAsType(source, R.id.tv_joinzz_gm, "field 'tvJoinzzGm'", TextView.class);
    target.liJoinCompany = Utils.findRequiredViewAsType(source, R.id.li_join_company, "field 'liJoinCompany'", LinearLayout.class);
    target.tvApplyjoin = Utils.findRequiredViewAsType(source, R.id.tv_applyjoin, "field 'tvApplyjoin'", TextView.class);
    target.activityApplayForJoin = Utils.findRequiredViewAsType(source, R.id.activity_applay_for_join, "field 'activityApplayForJoin'", LinearLayout.class);
    target.tvApplaynull = Utils.findRequiredViewAsType(source, R.id.tv_applaynull, "field 'tvApplaynull'", TextView.class);
    target.imvSearch = Utils.findRequiredViewAsType(source, R.id.imv_search, "field 'imvSearch'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Any view field added to the activity needs a matching line here and in the constructor;
    // otherwise it keeps its view after unbind or is never bound.
    target.etJoinMark = null;
    target.ivJoinzzPic = null;
    target.tvJoinzzName = null;
    target.tvJoinzzAge = null;
    target.tvJoinzzPername = null;
    target.tvJoinzzGm = null;
    target.liJoinCompany = null;
    target.tvApplyjoin = null;
    target.activityApplayForJoin = null;
    target.tvApplaynull = null;
    target.imvSearch = null;

    this.target = null;
  }
}
