/*
 * Looks up the RecyclerView with id rv_orders under the given root and stores it in the activity's
 * rvOrders field; unbind clears that field and then the held activity reference.
 */
package com.ixreren.worker.orderDeposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds the order list of DepositOrderListActivity.
 */
public class DepositOrderListActivity_ViewBinding<T extends DepositOrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DepositOrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a RecyclerView throws from the
    // constructor.
    target.rvOrders = Utils.findRequiredViewAsType(source, R.id.rv_orders, "field 'rvOrders'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvOrders = null;

    this.target = null;
  }
}
