/*
 * Binds one TextView, found by the id tv_lay_sharemp, to the field of the same name on a
 * MonthWorkerApplyActivity; unbind reverses this and then forgets the activity.
 */
package com.ixreren.worker.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class MonthWorkerApplyActivity_ViewBinding<T extends MonthWorkerApplyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MonthWorkerApplyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws during construction if the layout lacks this id or the view is not a TextView, so the
    // field is never left null after a successful bind.
    target.tv_lay_sharemp = Utils.findRequiredViewAsType(source, R.id.tv_lay_sharemp, "field 'tv_lay_sharemp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_lay_sharemp = null;

    this.target = null;
  }
}
