/*
 * Binds the company registration screen's views to the fields of a CompanyRegisterActivity (or a
 * subclass) and later clears them. The constructor looks up each view by id inside the given
 * source view, checks it against the expected widget class, and stores it on the target. unbind
 * sets those same fields to null and then drops the held target. Create the binding once the
 * layout exists. Call unbind at most once, because a second call throws.
 */
package com.ixreren.worker.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Holds the activity whose fields were filled. It becomes null after unbind, which is how a
 * repeated unbind is detected.
 */
public class CompanyRegisterActivity_ViewBinding<T extends CompanyRegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyRegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class. The
    // quoted field name is used in that error message.
    target.et_register_account = Utils.findRequiredViewAsType(source, R.id.et_register_account, "field 'et_register_account'", EditText.class);
    target.etRegisterPsw = Utils.findRequiredViewAsType(source, R.id.et_register_psw, "field 'etRegisterPsw'", EditText.class);
    target.cbRegisterPsw = Utils.findRequiredViewAsType(source, R.id.cb_register_psw, "field 'cbRegisterPsw'", CheckBox.class);
    target.etRegisterRepsw = Utils.findRequiredViewAsType(source, R.id.et_register_repsw, "field 'etRegisterRepsw'", EditText.class);
    target.cbRegisterSurepsw = Utils.findRequiredViewAsType(source, R.id.cb_register_surepsw, "field 'cbRegisterSurepsw'", CheckBox.class);
    // viewRtop is looked up with findRequiredView and no class, so it is stored as a plain View.
    target.viewRtop = Utils.findRequiredView(source, R.id.view_rtop, "field 'viewRtop'");
    target.cb_register_xieyi = Utils.findRequiredViewAsType(source, R.id.cb_register_xieyi, "field 'cb_register_xieyi'", CheckBox.class);
    target.tv_wenda = Utils.findRequiredViewAsType(source, R.id.tv_wenda, "field 'tv_wenda'", TextView.class);
    target.ll_company_type = Utils.findRequiredViewAsType(source, R.id.ll_company_type, "field 'll_company_type'", LinearLayout.class);
    target.tv_company_type = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tv_company_type'", TextView.class);
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_register_account = null;
    target.etRegisterPsw = null;
    target.cbRegisterPsw = null;
    target.etRegisterRepsw = null;
    target.cbRegisterSurepsw = null;
    target.viewRtop = null;
    target.cb_register_xieyi = null;
    target.tv_wenda = null;
    target.ll_company_type = null;
    target.tv_company_type = null;
    target.iv_upload = null;

    // The reference is cleared only after every field is nulled, so the check above catches every
    // later call.
    this.target = null;
  }
}
