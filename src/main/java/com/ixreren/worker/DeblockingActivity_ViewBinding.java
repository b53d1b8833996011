/*
 * Binds DeblockingActivity's two Lock9View fields to views found by id, each lookup throwing if
 * the view is missing or of another type. unbind nulls both fields and the stored target, so a
 * repeated unbind throws IllegalStateException.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.takwolf.android.lock9.Lock9View;

public class DeblockingActivity_ViewBinding<T extends DeblockingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DeblockingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lockView'", Lock9View.class);
    target.lockViewLittle = Utils.findRequiredViewAsType(source, R.id.lock_view_little, "field 'lockViewLittle'", Lock9View.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lockView = null;
    target.lockViewLittle = null;

    this.target = null;
  }
}
