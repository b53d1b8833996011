/*
 * Connects RegisterPswActivity's view fields to the views of its layout and releases them again.
 * The constructor looks up six ids in the source view and assigns them to the target's fields,
 * failing with the quoted field name when a required view is missing or of the wrong type. unbind
 * sets the same fields to null and throws if called a second time, because target is cleared at
 * its end.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterPswActivity_ViewBinding<T extends RegisterPswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterPswActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etRegisterPsw = Utils.findRequiredViewAsType(source, R.id.et_register_psw, "field 'etRegisterPsw'", EditText.class);
    target.cbRegisterPsw = Utils.findRequiredViewAsType(source, R.id.cb_register_psw, "field 'cbRegisterPsw'", CheckBox.class);
    target.etRegisterRepsw = Utils.findRequiredViewAsType(source, R.id.et_register_repsw, "field 'etRegisterRepsw'", EditText.class);
    target.cbRegisterSurepsw = Utils.findRequiredViewAsType(source, R.id.cb_register_surepsw, "field 'cbRegisterSurepsw'", CheckBox.class);
    // viewRtop is typed as a plain View, so no type conversion is requested.
    target.viewRtop = Utils.findRequiredView(source, R.id.view_rtop, "field 'viewRtop'");
    target.cb_register_xieyi = Utils.findRequiredViewAsType(source, R.id.cb_register_xieyi, "field 'cb_register_xieyi'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRegisterPsw = null;
    target.cbRegisterPsw = null;
    target.etRegisterRepsw = null;
    target.cbRegisterSurepsw = null;
    target.viewRtop = null;
    target.cb_register_xieyi = null;

    this.target = null;
  }
}
