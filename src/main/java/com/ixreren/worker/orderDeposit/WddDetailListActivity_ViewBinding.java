/*
 * Wires the three views that WddDetailListActivity uses. The constructor looks up each one by id
 * in the source view, and the lookup throws if a view is missing or of the wrong type. unbind
 * clears those fields and the stored target.
 */
package com.ixreren.worker.orderDeposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WddDetailListActivity_ViewBinding<T extends WddDetailListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WddDetailListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_wdd_detail_list = Utils.findRequiredViewAsType(source, R.id.rv_wdd_detail_list, "field 'rv_wdd_detail_list'", RecyclerView.class);
    target.tv_jyrecord_null = Utils.findRequiredViewAsType(source, R.id.tv_jyrecord_null, "field 'tv_jyrecord_null'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_pj, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_wdd_detail_list = null;
    target.tv_jyrecord_null = null;
    target.mRefresh = null;

    this.target = null;
  }
}
