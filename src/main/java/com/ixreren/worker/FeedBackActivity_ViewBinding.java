/*
 * Fills FeedBackActivity's grid and text field from the source view by resource id, checking each
 * view's class, and nulls them on unbind. The target reference is cleared last, so unbind can run
 * once and a second call throws IllegalStateException.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import views.CustomGridView;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gvFeedback = Utils.findRequiredViewAsType(source, R.id.gv_feedback, "field 'gvFeedback'", CustomGridView.class);
    target.edFeedback = Utils.findRequiredViewAsType(source, R.id.ed_feedback, "field 'edFeedback'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvFeedback = null;
    target.edFeedback = null;

    this.target = null;
  }
}
