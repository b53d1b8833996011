/*
 * Finds the recycler view rv in the given root view and stores it on the activity. unbind nulls rv
 * and then drops target, so a second unbind throws IllegalStateException.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the news list of FirstPageNewsDetailsActivity.
 */
public class FirstPageNewsDetailsActivity_ViewBinding<T extends FirstPageNewsDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FirstPageNewsDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;

    this.target = null;
  }
}
