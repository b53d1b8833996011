/*
 * Connects the record list screen's fields to the views of its inflated layout, ButterKnife style.
 * The constructor resolves the RecyclerView, the refresh layout and the empty notice by id; unbind
 * clears them and drops the target, throwing if called twice.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiaoYiRecordActivity_ViewBinding<T extends JiaoYiRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JiaoYiRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.rvJyrecord = Utils.findRequiredViewAsType(source, R.id.rv_jyrecord, "field 'rvJyrecord'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_jyrecord_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvJyrecordNull = Utils.findRequiredViewAsType(source, R.id.tv_jyrecord_null, "field 'tvJyrecordNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvJyrecord = null;
    target.mRefresh = null;
    target.tvJyrecordNull = null;

    // A null target marks the bindings as cleared for the check above.
    this.target = null;
  }
}
