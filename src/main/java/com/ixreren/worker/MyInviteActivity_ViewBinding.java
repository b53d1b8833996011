/*
 * Connects MyInviteActivity's four view fields to views found by id under a given source view, and
 * clears them again on unbind. The constructor uses findRequiredView and findRequiredViewAsType,
 * which throw if an id is missing or a view has the wrong type. unbind nulls the fields and drops
 * the target, so a second unbind throws IllegalStateException.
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

public class MyInviteActivity_ViewBinding<T extends MyInviteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyInviteActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMyinvite = Utils.findRequiredViewAsType(source, R.id.rv_myinvite, "field 'rvMyinvite'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myinvite_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.viewInvite = Utils.findRequiredView(source, R.id.view_invite, "field 'viewInvite'");
    target.tvMyinviteNull = Utils.findRequiredViewAsType(source, R.id.tv_myinvite_null, "field 'tvMyinviteNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMyinvite = null;
    target.mRefresh = null;
    target.viewInvite = null;
    target.tvMyinviteNull = null;

    this.target = null;
  }
}
