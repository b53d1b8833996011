/*
 * Wires eight views of a RejectOrderListActivity layout into the activity's fields and releases
 * them again. The constructor looks up each id in the given source view and casts it to a TextView
 * or Button. Unbind nulls the same fields and drops the target, so it may run only once per
 * binder.
 */
package com.ixreren.worker.rejectOrderRestrict;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class RejectOrderListActivity_ViewBinding<T extends RejectOrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RejectOrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's helper throws if the id is missing or the view has
    // another type, and the error message names the field given here.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_order_type_name = Utils.findRequiredViewAsType(source, R.id.tv_order_type_name, "field 'tv_order_type_name'", TextView.class);
    target.tv_waitOrder_city = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_city, "field 'tv_waitOrder_city'", TextView.class);
    target.tv_waitOrder_time = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_time, "field 'tv_waitOrder_time'", TextView.class);
    target.tv_waitOrder_address = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_address, "field 'tv_waitOrder_address'", TextView.class);
    target.tv_waitOrder_orderId = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_orderId, "field 'tv_waitOrder_orderId'", TextView.class);
    target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content = null;
    target.tv_order_type_name = null;
    target.tv_waitOrder_city = null;
    target.tv_waitOrder_time = null;
    target.tv_waitOrder_address = null;
    target.tv_waitOrder_orderId = null;
    target.btn_left = null;
    target.btn_right = null;

    // Dropping the reference releases the activity and marks this binder as spent for the check
    // above.
    this.target = null;
  }
}
