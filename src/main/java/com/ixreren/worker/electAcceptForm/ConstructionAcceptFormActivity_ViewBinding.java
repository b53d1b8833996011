/*
 * Binds the views of the construction acceptance form to fields of the activity and later clears
 * them, through ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * inside the given source view, checks it against the expected widget class and stores it in the
 * target's field. unbind nulls every one of those fields and then drops the target, so each
 * binding instance supports exactly one unbind.
 */
package com.ixreren.worker.electAcceptForm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * T lets the binding serve the activity or any subclass of it, since only the target's fields are
 * touched.
 */
public class ConstructionAcceptFormActivity_ViewBinding<T extends ConstructionAcceptFormActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the fields were already
   * cleared.
   */
  protected T target;

  @UiThread
  public ConstructionAcceptFormActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_shopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tv_shopName'", TextView.class);
    target.tv_construction_type = Utils.findRequiredViewAsType(source, R.id.tv_construction_type, "field 'tv_construction_type'", TextView.class);
    // Bound as an EditText despite the tv_ prefix, so the activity field must be declared as
    // EditText or a supertype of it.
    target.tv_personName = Utils.findRequiredViewAsType(source, R.id.tv_personName, "field 'tv_personName'", EditText.class);
    target.tv_workDate = Utils.findRequiredViewAsType(source, R.id.tv_workDate, "field 'tv_workDate'", TextView.class);
    target.tv_person_tel = Utils.findRequiredViewAsType(source, R.id.tv_person_tel, "field 'tv_person_tel'", EditText.class);
    target.tv_work_address = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tv_work_address'", TextView.class);
    target.tv_bxgz = Utils.findRequiredViewAsType(source, R.id.tv_bxgz, "field 'tv_bxgz'", TextView.class);
    target.tv_finishMethod = Utils.findRequiredViewAsType(source, R.id.tv_finishMethod, "field 'tv_finishMethod'", TextView.class);
    target.tv_work_during = Utils.findRequiredViewAsType(source, R.id.tv_work_during, "field 'tv_work_during'", TextView.class);
    target.tv_use_equipment = Utils.findRequiredViewAsType(source, R.id.tv_use_equipment, "field 'tv_use_equipment'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    // The field iv_back is filled from the view with id imv_lay_back, not an id matching the field
    // name.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_shopName = null;
    target.tv_construction_type = null;
    target.tv_personName = null;
    target.tv_workDate = null;
    target.tv_person_tel = null;
    target.tv_work_address = null;
    target.tv_bxgz = null;
    target.tv_finishMethod = null;
    target.tv_work_during = null;
    target.tv_use_equipment = null;
    target.et_remark = null;
    target.btn_next = null;
    target.iv_back = null;

    // Clearing the reference last lets the guard above detect a repeated call.
    this.target = null;
  }
}
