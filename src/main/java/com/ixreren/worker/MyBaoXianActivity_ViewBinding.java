/*
 * Binds MyBaoXianActivity's two radio buttons, list and refresh layout from a root view, and nulls
 * them on unbind. Each lookup throws, naming the field, if the id is missing or the view has
 * another class. After unbind the target is null, so a second unbind throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyBaoXianActivity_ViewBinding<T extends MyBaoXianActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBaoXianActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rbOne'", RadioButton.class);
    target.rbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rbTwo'", RadioButton.class);
    target.rvMybx = Utils.findRequiredViewAsType(source, R.id.rv_mybx, "field 'rvMybx'", RecyclerView.class);
    // The field mRefresh is found under the id rl_mybx_refresh.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_mybx_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call reaches this with null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbOne = null;
    target.rbTwo = null;
    target.rvMybx = null;
    target.mRefresh = null;

    this.target = null;
  }
}
