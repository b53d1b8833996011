/*
 * Connects ServiceRangeActivity's six view fields to views inside a given root, and releases them
 * again. The constructor looks up each id and casts it. ButterKnife's findRequired helpers throw
 * when a view is absent or has the wrong type, so the layout must contain all six ids. unbind sets
 * each field and the stored target to null.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ServiceRangeActivity_ViewBinding<T extends ServiceRangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ServiceRangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_service_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.viewRange = Utils.findRequiredView(source, R.id.view_range, "field 'viewRange'");
    target.tvRangeAdd = Utils.findRequiredViewAsType(source, R.id.tv_range_add, "field 'tvRangeAdd'", LinearLayout.class);
    target.liRangeAdd = Utils.findRequiredViewAsType(source, R.id.li_range_add, "field 'liRangeAdd'", LinearLayout.class);
      target.bt_range_submit = Utils.findRequiredViewAsType(source, R.id.bt_range_submit, "field 'bt_range_submit'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvService = null;
    target.mRefresh = null;
    target.viewRange = null;
    target.tvRangeAdd = null;
    target.liRangeAdd = null;
      target.bt_range_submit = null;

    this.target = null;
  }
}
