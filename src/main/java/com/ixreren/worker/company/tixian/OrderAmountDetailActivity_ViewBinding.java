/*
 * Binds the five TextView fields of OrderAmountDetailActivity to views found by id under a given
 * root view, and clears them again on unbind.
 */
package com.ixreren.worker.company.tixian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class OrderAmountDetailActivity_ViewBinding<T extends OrderAmountDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderAmountDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, makes
    // findRequiredViewAsType throw with the quoted field name in its message.
    target.tv_orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'tv_orderAmount'", TextView.class);
    target.tv_bxAmount = Utils.findRequiredViewAsType(source, R.id.bx_amount, "field 'tv_bxAmount'", TextView.class);
    target.tv_jlAmount = Utils.findRequiredViewAsType(source, R.id.jl_amount, "field 'tv_jlAmount'", TextView.class);
    target.tv_fkAmount = Utils.findRequiredViewAsType(source, R.id.fk_amount, "field 'tv_fkAmount'", TextView.class);
    target.tv_totalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'tv_totalAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each instance can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_orderAmount = null;
    target.tv_bxAmount = null;
    target.tv_jlAmount = null;
    target.tv_fkAmount = null;
    target.tv_totalAmount = null;

    // Dropping the reference releases the activity and marks this binding as used.
    this.target = null;
  }
}
