/*
 * Looks up three views of a MyWorkMateActivity by id under a root view, stores them in the
 * activity's fields, and releases them on unbind. Each lookup throws if its id is missing or the
 * view has the wrong type, so the binding must be created after the matching layout is inflated.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyWorkMateActivity_ViewBinding<T extends MyWorkMateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyWorkMateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_work_mates = Utils.findRequiredViewAsType(source, R.id.rv_work_mates, "field 'rv_work_mates'", RecyclerView.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.tvPhonelistNull = Utils.findRequiredViewAsType(source, R.id.tv_phonelist_null, "field 'tvPhonelistNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_work_mates = null;
    target.viewPhone = null;
    target.tvPhonelistNull = null;

    this.target = null;
  }
}
