/*
 * Binds the four views of WaitReceiveMoneyActivity by id from the inflated layout and clears them
 * again on unbind. The constructor throws IllegalStateException if any id is missing or holds
 * another view type. unbind() nulls the four fields and then the target, and throws if it is
 * called a second time.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WaitReceiveMoneyActivity_ViewBinding<T extends WaitReceiveMoneyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WaitReceiveMoneyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_price_dfk = Utils.findRequiredViewAsType(source, R.id.tv_price_dfk, "field 'tv_price_dfk'", TextView.class);
    target.tv_content_dfk = Utils.findRequiredViewAsType(source, R.id.tv_content_dfk, "field 'tv_content_dfk'", TextView.class);
    // Requires a support-library RecyclerView at rv_list_dfk; any other type fails the cast.
    target.rv_list_dfk = Utils.findRequiredViewAsType(source, R.id.rv_list_dfk, "field 'rv_list_dfk'", RecyclerView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_price_dfk = null;
    target.tv_content_dfk = null;
    target.rv_list_dfk = null;
    target.tv_noData = null;

    this.target = null;
  }
}
