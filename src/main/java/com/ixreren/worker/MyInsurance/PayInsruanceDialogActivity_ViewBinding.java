/*
 * Assigns the ViewPager with id dialog_viewPager to the dialog activity's field and clears it on
 * unbind. The constructor runs on the UI thread, and unbind may run once.
 */
package com.ixreren.worker.MyInsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class PayInsruanceDialogActivity_ViewBinding<T extends PayInsruanceDialogActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayInsruanceDialogActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.dialog_viewPager = Utils.findRequiredViewAsType(source, R.id.dialog_viewPager, "field 'dialog_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind sees target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialog_viewPager = null;

    // Leaves the binding with no activity reference.
    this.target = null;
  }
}
