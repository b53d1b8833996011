/*
 * Looks up six views of a RefundActivity in a source view and stores them in the activity's
 * fields; unbind later nulls them. Each lookup is required, so the constructor must run once the
 * layout holding these ids is in place. unbind clears target, so a second call finds it null.
 */
package com.ixreren.worker.privilege;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds the six views of RefundActivity. findRequiredViewAsType throws if an id is missing or has
 * another view type.
 */
public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefundActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in order, so the first missing or mistyped id stops the constructor and the
    // fields after it stay unset.
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.gvReason = Utils.findRequiredViewAsType(source, R.id.gv_reason, "field 'gvReason'", GridView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each field the constructor set, so the activity holds no view references after
    // unbind.
    target.tvNotice = null;
    target.tvAmount = null;
    target.gvReason = null;
    target.llReason = null;
    target.etReason = null;
    target.tvSubmit = null;

    this.target = null;
  }
}
