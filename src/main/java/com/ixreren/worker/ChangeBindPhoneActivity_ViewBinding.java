/*
 * Connects ChangeBindPhoneActivity's six view fields to views found in a source hierarchy, and
 * clears them again. The constructor looks up each id with ButterKnife's findRequired helpers,
 * which throw when an id is missing or has the wrong type, so binding fails at once instead of
 * leaving a null field. unbind nulls every field and the target, and a second call throws
 * IllegalStateException.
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

public class ChangeBindPhoneActivity_ViewBinding<T extends ChangeBindPhoneActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ChangeBindPhoneActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.etForgetpswPhone = Utils.findRequiredViewAsType(source, R.id.et_forgetpsw_phone, "field 'etForgetpswPhone'", EditText.class);
		target.tvForgetpswGetma = Utils.findRequiredViewAsType(source, R.id.tv_forgetpsw_getma, "field 'tvForgetpswGetma'", TextView.class);
		target.tvForgetpsw = Utils.findRequiredViewAsType(source, R.id.tv_forgetpsw, "field 'tvForgetpsw'", TextView.class);
		target.ppeForgetpswpwd = Utils.findRequiredViewAsType(source, R.id.ppe_forgetpswpwd, "field 'ppeForgetpswpwd'", PayPwdEditText.class);
		// viewLine is bound as a plain View, so only its presence is checked, not its type.
		target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
		target.tv_lay_call = Utils.findRequiredViewAsType(source, R.id.tv_lay_call, "field 'tv_lay_call'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etForgetpswPhone = null;
		target.tvForgetpswGetma = null;
		target.tvForgetpsw = null;
		target.ppeForgetpswpwd = null;
		target.viewLine = null;
		target.tv_lay_call = null;

		this.target = null;
	}
}
