/*
 * Stores ten views of WddDetailInfoActivity in its fields when constructed and nulls them again on
 * unbind. Nine are TextViews and one, layout_reason, is a RelativeLayout. All lookups run against
 * the single root passed in, so source must already contain all ten. The held activity is released
 * only after every field is cleared.
 */
package com.ixreren.worker.orderDeposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds the ten views of WddDetailInfoActivity. findRequiredViewAsType throws if an id is missing
 * or has another view type.
 */
public class WddDetailInfoActivity_ViewBinding<T extends WddDetailInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WddDetailInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_tx_amount = Utils.findRequiredViewAsType(source, R.id.tv_tx_amount, "field 'tv_tx_amount'", TextView.class);
    target.tv_tx_account = Utils.findRequiredViewAsType(source, R.id.tv_tx_account, "field 'tv_tx_account'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_wdd_deposit = Utils.findRequiredViewAsType(source, R.id.tv_wdd_deposit, "field 'tv_wdd_deposit'", TextView.class);
    // This is the only field that is not a TextView, and its lookup checks for RelativeLayout, so
    // changing the layout element's class also needs this type changed.
    target.layout_reason = Utils.findRequiredViewAsType(source, R.id.layout_reason, "field 'layout_reason'", RelativeLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_wyj = Utils.findRequiredViewAsType(source, R.id.tv_wyj, "field 'tv_wyj'", TextView.class);
    // Field and id keep the camel-case tv_orderTypeName, unlike the snake-case ids around it.
    target.tv_orderTypeName = Utils.findRequiredViewAsType(source, R.id.tv_orderTypeName, "field 'tv_orderTypeName'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tx_amount = null;
    target.tv_tx_account = null;
    target.tv_date = null;
    target.tv_wdd_deposit = null;
    target.layout_reason = null;
    target.tv_reason = null;
    target.tv_wyj = null;
    target.tv_orderTypeName = null;
    target.tv_order_id = null;
    target.tv_look = null;

    // With target gone, the check above makes any later unbind throw.
    this.target = null;
  }
}
