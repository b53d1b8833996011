/*
 * Attaches six views of a PayInsuranceActivity to its fields and detaches them again. The
 * constructor looks up each view by id under source and assigns it, and unbind nulls those fields
 * and drops the target.
 */
package com.ixreren.worker.MyInsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class PayInsuranceActivity_ViewBinding<T extends PayInsuranceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayInsuranceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Looks up the view by id and casts it; ButterKnife throws an IllegalStateException naming the
    // field if the view is absent or of another type.
    target.lv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_lay_set2, "field 'lv_cancle'", LinearLayout.class);
    target.viewLime = Utils.findRequiredView(source, R.id.view_lime, "field 'viewLime'");
    target.tv_insurance_text = Utils.findRequiredViewAsType(source, R.id.tv_insurance_text, "field 'tv_insurance_text'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.iv_isRead = Utils.findRequiredViewAsType(source, R.id.iv_isRead, "field 'iv_isRead'", ImageView.class);
    target.rv_my_insurance_list = Utils.findRequiredViewAsType(source, R.id.rv_my_insurance_list, "field 'rv_my_insurance_list'", RecyclerView.class);
  }

  /**
   * Runs once: a second call finds target null and throws. Subclasses that override it must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_cancle = null;
    target.viewLime = null;
    target.tv_insurance_text = null;
    target.tv_pay = null;
    target.iv_isRead = null;
    target.rv_my_insurance_list = null;

    this.target = null;
  }
}
