/*
 * Binds the views of a CompanyMessActivity layout into the activity's fields, then clears them
 * again, following the ButterKnife Unbinder pattern. The constructor looks up each view by
 * resource id in the given source view and assigns it to the matching field on the target. unbind
 * sets those same fields to null and drops the target reference. The calls must come in that
 * order, and unbind can run only once, because a second call finds the target already null and
 * throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import views.HexagonImageView;

/**
 * The type parameter lets one binding serve any subclass of CompanyMessActivity, which receives
 * the fields through the subclass instance.
 */
public class CompanyMessActivity_ViewBinding<T extends CompanyMessActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value marks the binding as
   * already cleared.
   */
  protected T target;

  @UiThread
  public CompanyMessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // viewCompany is taken as a plain View with no class check. The lookups below also check the
    // class, and each one fails with the quoted field name in its message if the id is absent or
    // the view has another type.
    target.viewCompany = Utils.findRequiredView(source, R.id.view_company, "field 'viewCompany'");
    target.ivCompanyPic = Utils.findRequiredViewAsType(source, R.id.iv_company_pic, "field 'ivCompanyPic'", HexagonImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCmessNum = Utils.findRequiredViewAsType(source, R.id.tv_cmess_num, "field 'tvCmessNum'", TextView.class);
    target.tvCmessUsername = Utils.findRequiredViewAsType(source, R.id.tv_cmess_username, "field 'tvCmessUsername'", TextView.class);
    target.tvCmessUserphone = Utils.findRequiredViewAsType(source, R.id.tv_cmess_userphone, "field 'tvCmessUserphone'", TextView.class);
    target.tvCmessCall = Utils.findRequiredViewAsType(source, R.id.tv_cmess_call, "field 'tvCmessCall'", TextView.class);
    target.tvMessServicerange = Utils.findRequiredViewAsType(source, R.id.tv_mess_servicerange, "field 'tvMessServicerange'", TextView.class);
    target.tvMessCando = Utils.findRequiredViewAsType(source, R.id.tv_mess_cando, "field 'tvMessCando'", TextView.class);
    target.tvCmessIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_cmess_introduce, "field 'tvCmessIntroduce'", TextView.class);
    target.tvMessPjnum = Utils.findRequiredViewAsType(source, R.id.tv_mess_pjnum, "field 'tvMessPjnum'", TextView.class);
    target.tvCmessPjname = Utils.findRequiredViewAsType(source, R.id.tv_cmess_pjname, "field 'tvCmessPjname'", TextView.class);
    target.liCmessPjstar = Utils.findRequiredViewAsType(source, R.id.li_cmess_pjstar, "field 'liCmessPjstar'", LinearLayout.class);
    target.tvCmessPjpoints = Utils.findRequiredViewAsType(source, R.id.tv_cmess_pjpoints, "field 'tvCmessPjpoints'", TextView.class);
    target.tvCmessPjtime = Utils.findRequiredViewAsType(source, R.id.tv_cmess_pjtime, "field 'tvCmessPjtime'", TextView.class);
    target.tvMessCpjcontent = Utils.findRequiredViewAsType(source, R.id.tv_mess_cpjcontent, "field 'tvMessCpjcontent'", TextView.class);
    target.liCompanyPj = Utils.findRequiredViewAsType(source, R.id.li_company_pj, "field 'liCompanyPj'", LinearLayout.class);
    target.tvCompajnyPjtype = Utils.findRequiredViewAsType(source, R.id.tv_compajny_pjtype, "field 'tvCompajnyPjtype'", TextView.class);
    target.gv_tab = Utils.findRequiredViewAsType(source, R.id.gv_tab, "field 'gv_tab'", GridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise null fields on an activity it no longer tracks;
    // the check works because the last step below clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewCompany = null;
    target.ivCompanyPic = null;
    target.tvCompanyName = null;
    target.tvCmessNum = null;
    target.tvCmessUsername = null;
    target.tvCmessUserphone = null;
    target.tvCmessCall = null;
    target.tvMessServicerange = null;
    target.tvMessCando = null;
    target.tvCmessIntroduce = null;
    target.tvMessPjnum = null;
    target.tvCmessPjname = null;
    target.liCmessPjstar = null;
    target.tvCmessPjpoints = null;
    target.tvCmessPjtime = null;
    target.tvMessCpjcontent = null;
    target.liCompanyPj = null;
    target.tvCompajnyPjtype = null;
    target.gv_tab = null;

    // The target is cleared last, so the guard above can detect a repeated call and the binding no
    // longer keeps the activity reachable.
    this.target = null;
  }
}
