/*
 * Assigns the ImageView with id iv_return to NearByOrderActivity's field and clears it on unbind.
 * The constructor runs on the UI thread, and unbind may run only once.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the back arrow of NearByOrderActivity; the map is looked up by hand.
 */
public class NearByOrderActivity_ViewBinding<T extends NearByOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearByOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_return = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'iv_return'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_return = null;

    // Dropping the activity reference ends the binding.
    this.target = null;
  }
}
