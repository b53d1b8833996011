/*
 * Wires a BackReasonActivity to its layout: the constructor looks up the RecyclerView and the
 * tv_backreason_null TextView in source and stores them in the target's fields. unbind nulls those
 * fields and drops the target, so it must run only once after construction.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BackReasonActivity_ViewBinding<T extends BackReasonActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BackReasonActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvBackreason = Utils.findRequiredViewAsType(source, R.id.rv_backreason, "field 'rvBackreason'", RecyclerView.class);
    target.tvBackreasonNull = Utils.findRequiredViewAsType(source, R.id.tv_backreason_null, "field 'tvBackreasonNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBackreason = null;
    target.tvBackreasonNull = null;

    this.target = null;
  }
}
