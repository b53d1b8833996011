/*
 * Fills the eight view fields of a ForgetPswActivity from a root view and clears them again. The
 * constructor looks up each id and casts it to the field's type, failing with the quoted field
 * name when a view is missing or of another type. unbind nulls the same fields and the stored
 * target, so a second call throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ForgetPswActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted string only names the field in the error raised when the lookup fails.
        target.cb_register_psw = Utils.findRequiredViewAsType(source, R.id.cb_register_psw, "field 'cb_register_psw'", CheckBox.class);
        target.cb_register_surepsw = Utils.findRequiredViewAsType(source, R.id.cb_register_surepsw, "field 'cb_register_surepsw'", CheckBox.class);
        target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
        target.ppe_pwd = Utils.findRequiredViewAsType(source, R.id.ppe_pwd, "field 'ppe_pwd'", EditText.class);
        // The field name tvForgetpswGetma differs from its id tv_register_getma, so renaming
        // either must match the @BindView in the activity.
        target.tvForgetpswGetma = Utils.findRequiredViewAsType(source, R.id.tv_register_getma, "field 'tvForgetpswGetma'", TextView.class);
        target.et_register_psw = Utils.findRequiredViewAsType(source, R.id.et_register_psw, "field 'et_register_psw'", EditText.class);
        target.et_register_repsw = Utils.findRequiredViewAsType(source, R.id.et_register_repsw, "field 'et_register_repsw'", EditText.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cb_register_psw = null;
        target.cb_register_surepsw = null;
        target.et_register_phone = null;
        target.ppe_pwd = null;
        target.tvForgetpswGetma = null;
        target.et_register_psw = null;
        target.et_register_repsw = null;
        target.tv_register = null;

        this.target = null;
    }
}
