/*
 * Looks up the five views of ChangePayPswActivity by id and stores them in its fields, then sets
 * those fields back to null on unbind. A second unbind throws IllegalStateException.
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

public class ChangePayPswActivity_ViewBinding<T extends ChangePayPswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePayPswActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the required view is absent, and the message names the field, so a
    // layout without these ids fails at binding time.
    target.etChangepayPhone = Utils.findRequiredViewAsType(source, R.id.et_changepay_phone, "field 'etChangepayPhone'", EditText.class);
    target.tvChangepayGetma = Utils.findRequiredViewAsType(source, R.id.tv_changepay_getma, "field 'tvChangepayGetma'", TextView.class);
    target.changepayPwd = Utils.findRequiredViewAsType(source, R.id.changepay_pwd, "field 'changepayPwd'", PayPwdEditText.class);
    target.edChangepayIccard = Utils.findRequiredViewAsType(source, R.id.ed_changepay_iccard, "field 'edChangepayIccard'", EditText.class);
    target.tvChangepay = Utils.findRequiredViewAsType(source, R.id.tv_changepay, "field 'tvChangepay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etChangepayPhone = null;
    target.tvChangepayGetma = null;
    target.changepayPwd = null;
    target.edChangepayIccard = null;
    target.tvChangepay = null;

    // Clearing target last is what makes a repeated unbind reach the exception above.
    this.target = null;
  }
}
