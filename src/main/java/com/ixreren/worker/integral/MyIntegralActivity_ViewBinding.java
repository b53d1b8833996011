/*
 * Fills four activity fields in the order shown and registers no listeners, so unbind only has to
 * null them and target. The first absent or mistyped view throws IllegalStateException naming its
 * field, and fields bound before it stay set.
 */
package com.ixreren.worker.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh container, the list and the two texts of MyIntegralActivity.
 */
public class MyIntegralActivity_ViewBinding<T extends MyIntegralActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyIntegralActivity_ViewBinding(T target, View source) {
    this.target = target;

    // mRefresh is found under rl_myorder_refresh and must be a SmartRefreshLayout or a subclass,
    // or the cast throws.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myorder_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_lay_sharemp = Utils.findRequiredViewAsType(source, R.id.tv_lay_sharemp, "field 'tv_lay_sharemp'", TextView.class);
    target.tv_integral_num = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tv_integral_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.rv = null;
    target.tv_lay_sharemp = null;
    target.tv_integral_num = null;

    this.target = null;
  }
}
