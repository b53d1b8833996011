/*
 * Looks up the views of a DdzpOrderListFragment in its inflated layout, writes them into the
 * fragment's fields, and nulls them on unbind. The fragment's response callbacks rely on those
 * nulls to skip view updates after onDestroyView.
 */
package com.ixreren.worker.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over T so that a subclass of the fragment can be bound with the same lookups. target is
 * kept until unbind clears it.
 */
public class DdzpOrderListFragment_ViewBinding<T extends DdzpOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DdzpOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class. The quoted field name only feeds that error message.
    target.rvMyorder = Utils.findRequiredViewAsType(source, R.id.rv_myorder, "field 'rvMyorder'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myorder_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    // The classes follow the fragment's field types, not the names: tvOrderNull must be a
    // ScrollView and tvCheckAll a LinearLayout at these ids.
    target.tvOrderNull = Utils.findRequiredViewAsType(source, R.id.tv_order_null, "field 'tvOrderNull'", ScrollView.class);
    target.tvCheckAll = Utils.findRequiredViewAsType(source, R.id.tv_check_all, "field 'tvCheckAll'", LinearLayout.class);
    target.select_all = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'select_all'", TextView.class);
    target.tv_pilang_caozuo = Utils.findRequiredViewAsType(source, R.id.tv_pilang_caozuo, "field 'tv_pilang_caozuo'", TextView.class);
    target.piliang_layout = Utils.findRequiredViewAsType(source, R.id.piliang_layout, "field 'piliang_layout'", LinearLayout.class);
    // piliang_line is bound as a plain View, so any view class fits that id.
    target.piliang_line = Utils.findRequiredView(source, R.id.piliang_line, "field 'piliang_line'");
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderYjNum = Utils.findRequiredViewAsType(source, R.id.tv_orderYjNum, "field 'tvOrderYjNum'", TextView.class);
    target.llDqrorderNum = Utils.findRequiredViewAsType(source, R.id.ll_dqrorderNum, "field 'llDqrorderNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These nulls are what the fragment's getOrderData callbacks test for select_all and
    // tvOrderNull.
    target.rvMyorder = null;
    target.mRefresh = null;
    target.tvOrderNull = null;
    target.tvCheckAll = null;
    target.select_all = null;
    target.tv_pilang_caozuo = null;
    target.piliang_layout = null;
    target.piliang_line = null;
    target.tvOrderNum = null;
    target.tvOrderYjNum = null;
    target.llDqrorderNum = null;

    this.target = null;
  }
}
