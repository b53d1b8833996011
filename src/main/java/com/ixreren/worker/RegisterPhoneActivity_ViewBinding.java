/*
 * Keeps one RegisterPhoneActivity while its four view fields are filled from a root view. The
 * constructor looks up each id and casts it, failing if the view is absent. unbind nulls the same
 * four fields and drops the target, so a second unbind throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds RegisterPhoneActivity's view fields from a root view and clears them again in unbind.
 */
public class RegisterPhoneActivity_ViewBinding<T extends RegisterPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.ppePwd = Utils.findRequiredViewAsType(source, R.id.ppe_pwd, "field 'ppePwd'", EditText.class);
    target.tvRegisterGetma = Utils.findRequiredViewAsType(source, R.id.tv_register_getma, "field 'tvRegisterGetma'", TextView.class);
    // view is kept as a plain View, so no cast or type name is passed.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRegisterPhone = null;
    target.ppePwd = null;
    target.tvRegisterGetma = null;
    target.view = null;

    this.target = null;
  }
}
