/*
 * Sets the activity's two view fields from a root view without registering listeners. A missing or
 * differently typed view stops the constructor with an IllegalStateException that names the field.
 */
package com.ixreren.worker.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds the list and the empty text of GetTaskIntegralActivity.
 */
public class GetTaskIntegralActivity_ViewBinding<T extends GetTaskIntegralActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GetTaskIntegralActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines and the target reset below, the binding holds no references, and the check
    // above rejects any further unbind.
    target.rv = null;
    target.tv_no_data = null;

    this.target = null;
  }
}
