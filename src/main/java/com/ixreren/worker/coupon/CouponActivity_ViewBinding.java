/*
 * Attaches CouponActivity's three view fields to the views under source, and detaches them again.
 * The constructor fails fast if an id is missing or has the wrong type. unbind nulls every field
 * and the target, and a second unbind throws.
 */
package com.ixreren.worker.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast, and the
    // quoted field name appears in that error.
    target.tv_coupon_null = Utils.findRequiredViewAsType(source, R.id.tv_coupon_null, "field 'tv_coupon_null'", TextView.class);
    target.ll_skip_history_coupon = Utils.findRequiredViewAsType(source, R.id.ll_skip_history_coupon, "field 'll_skip_history_coupon'", LinearLayout.class);
    target.rv_coupon_list = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'rv_coupon_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_coupon_null = null;
    target.ll_skip_history_coupon = null;
    target.rv_coupon_list = null;

    this.target = null;
  }
}
