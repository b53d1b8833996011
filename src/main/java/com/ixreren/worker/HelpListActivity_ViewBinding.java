/*
 * Stores the recycler view rv_help_list from the root view on HelpListActivity; unbind sets it
 * back to null before dropping its own target.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds HelpListActivity's view fields from a root view and clears them again in unbind.
 */
public class HelpListActivity_ViewBinding<T extends HelpListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_help_list = Utils.findRequiredViewAsType(source, R.id.rv_help_list, "field 'rv_help_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_help_list = null;

    this.target = null;
  }
}
