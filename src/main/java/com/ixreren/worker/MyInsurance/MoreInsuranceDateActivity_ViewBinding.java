/*
 * Finds the RecyclerView with id rv_date_list in the given root and assigns it to the activity's
 * rv_date_list field. unbind clears that field and the target, and a second unbind then throws.
 */
package com.ixreren.worker.MyInsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class MoreInsuranceDateActivity_ViewBinding<T extends MoreInsuranceDateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoreInsuranceDateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_date_list = Utils.findRequiredViewAsType(source, R.id.rv_date_list, "field 'rv_date_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_date_list = null;

    this.target = null;
  }
}
