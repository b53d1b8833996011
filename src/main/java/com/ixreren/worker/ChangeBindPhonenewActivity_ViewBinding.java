/*
 * Binds the five view fields of a ChangeBindPhonenewActivity to views found by id inside a source
 * view, and clears them again on unbind. The constructor does the binding. unbind nulls every
 * field and then the stored target, so a second unbind call throws IllegalStateException instead
 * of touching the activity again.
 */
package com.ixreren.worker;

import PswKeyboard.PayPwdEditText;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeBindPhonenewActivity_ViewBinding<T extends ChangeBindPhonenewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeBindPhonenewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from source or
    // has another type, so the layout must contain all five views.
    target.etForgetpswPhone = Utils.findRequiredViewAsType(source, R.id.et_forgetpsw_phone, "field 'etForgetpswPhone'", EditText.class);
    target.tvForgetpswGetma = Utils.findRequiredViewAsType(source, R.id.tv_forgetpsw_getma, "field 'tvForgetpswGetma'", TextView.class);
    target.tvForgetpsw = Utils.findRequiredViewAsType(source, R.id.tv_forgetpsw, "field 'tvForgetpsw'", TextView.class);
    target.ppeForgetpswpwd = Utils.findRequiredViewAsType(source, R.id.ppe_forgetpswpwd, "field 'ppeForgetpswpwd'", PayPwdEditText.class);
    // viewLine is bound as a plain View, so no type check is made for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etForgetpswPhone = null;
    target.tvForgetpswGetma = null;
    target.tvForgetpsw = null;
    target.ppeForgetpswpwd = null;
    target.viewLine = null;

    this.target = null;
  }
}
