/*
 * Finds the single Lock9View by id and assigns it to the activity's field, then clears it once on
 * unbind.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.takwolf.android.lock9.Lock9View;

public class PasswordlockscreenActivity_ViewBinding<T extends PasswordlockscreenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PasswordlockscreenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lock9View = Utils.findRequiredViewAsType(source, R.id.lock_9_view, "field 'lock9View'", Lock9View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lock9View = null;

    this.target = null;
  }
}
