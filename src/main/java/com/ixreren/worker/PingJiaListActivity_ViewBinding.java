/*
 * Generated ButterKnife binding for the activity: the constructor finds the RecyclerView and
 * SmartRefreshLayout in the given view and writes them into the target's fields, and unbind sets
 * them back to null.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PingJiaListActivity_ViewBinding<T extends PingJiaListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PingJiaListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have this type; the quoted field name is used in
    // the error message if it does not.
    target.rvPj = Utils.findRequiredViewAsType(source, R.id.rv_pj, "field 'rvPj'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_pj, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPj = null;
    target.mRefresh = null;

    // Cleared last so that a second unbind throws IllegalStateException.
    this.target = null;
  }
}
