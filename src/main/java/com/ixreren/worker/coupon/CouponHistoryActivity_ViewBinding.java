/*
 * Attaches CouponHistoryActivity's list and empty-text fields to their views, and clears both on
 * unbind. A missing or mistyped id fails during construction, and a second unbind throws.
 */
package com.ixreren.worker.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class CouponHistoryActivity_ViewBinding<T extends CouponHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if rv_list is absent from source or is not a RecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_coupon_history_null = Utils.findRequiredViewAsType(source, R.id.tv_coupon_history_null, "field 'tv_coupon_history_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.tv_coupon_history_null = null;

    this.target = null;
  }
}
