/*
 * Binds PollFormProjectSelectActivity's RecyclerView list and its submit Button from the root view
 * on construction. unbind() nulls both fields and the target, and throws if called twice.
 */
package com.ixreren.worker.electAcceptForm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class PollFormProjectSelectActivity_ViewBinding<T extends PollFormProjectSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PollFormProjectSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the layout or the view
    // is not of the requested class.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_list = null;
    target.btn_submit = null;

    this.target = null;
  }
}
