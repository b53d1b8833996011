/*
 * Binds the single LinearLayout ll of ExpressDetailActivity from the root view and nulls it in
 * unbind; a second unbind throws, because target is cleared last.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpressDetailActivity_ViewBinding<T extends ExpressDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExpressDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup is required: a missing R.id.ll, or a view there that is not a LinearLayout,
    // throws.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll = null;

    this.target = null;
  }
}
