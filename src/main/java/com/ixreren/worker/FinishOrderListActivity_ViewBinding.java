/*
 * Binds FinishOrderListActivity's three view fields from a root view through ButterKnife and
 * clears them again on unbind.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FinishOrderListActivity_ViewBinding<T extends FinishOrderListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FinishOrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it. findRequiredViewAsType throws
    // IllegalStateException naming the field when the id is missing or the type differs.
    target.rvMyorder = Utils.findRequiredViewAsType(source, R.id.rv_myorder, "field 'rvMyorder'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myorder_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvOrderNull = Utils.findRequiredViewAsType(source, R.id.tv_order_null, "field 'tvOrderNull'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMyorder = null;
    target.mRefresh = null;
    target.tvOrderNull = null;

    this.target = null;
  }
}
