/*
 * Binds five views of GetChangeCompanyEmailYZMActivity onto its fields; unbind nulls them and may
 * run only once.
 */
package com.ixreren.worker.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class GetChangeCompanyEmailYZMActivity_ViewBinding<T extends GetChangeCompanyEmailYZMActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GetChangeCompanyEmailYZMActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can clear the same activity's fields.
    this.target = target;

    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    // ppePwd is stored as an EditText; castView fails if the view is not one.
    target.ppePwd = Utils.findRequiredViewAsType(source, R.id.ppe_pwd, "field 'ppePwd'", EditText.class);
    target.tvRegisterGetma = Utils.findRequiredViewAsType(source, R.id.tv_register_getma, "field 'tvRegisterGetma'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRegisterPhone = null;
    target.ppePwd = null;
    target.tvRegisterGetma = null;
    target.tv_register = null;
    target.tv_tip = null;

    this.target = null;
  }
}
