/*
 * Connects OrderDisputeFragment's four annotated view fields to views found by id inside the
 * inflated layout, and clears them again. The constructor does the lookups once. unbind nulls the
 * fields and the target, and calling it a second time throws.
 */
package com.ixreren.worker.dispute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDisputeFragment_ViewBinding<T extends OrderDisputeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDisputeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks the view's type; the quoted field name identifies the field in the error
    // raised when a view is missing or has the wrong type.
    target.rvMyorder = Utils.findRequiredViewAsType(source, R.id.rv_myorder, "field 'rvMyorder'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myorder_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvOrderNull = Utils.findRequiredViewAsType(source, R.id.tv_order_null, "field 'tvOrderNull'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching a
    // released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMyorder = null;
    target.mRefresh = null;
    target.tvOrderNull = null;
    target.tv_no_data = null;

    this.target = null;
  }
}
