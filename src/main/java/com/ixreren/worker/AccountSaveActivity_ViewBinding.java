/*
 * Generated by ButterKnife, this binder fills AccountSaveActivity's view fields from a root view
 * in the constructor and nulls them in unbind. It must be constructed on the UI thread and unbound
 * only once, because target is cleared after the first unbind.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountSaveActivity_ViewBinding<T extends AccountSaveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccountSaveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSaveSslogin = Utils.findRequiredViewAsType(source, R.id.tv_save_sslogin, "field 'tvSaveSslogin'", TextView.class);
    target.cbUserProtocol = Utils.findRequiredViewAsType(source, R.id.cb_user_protocol, "field 'cbUserProtocol'", CheckBox.class);
    // viewAccount is a plain View, so the untyped lookup is used; it still throws if the id is
    // absent.
    target.viewAccount = Utils.findRequiredView(source, R.id.view_account, "field 'viewAccount'");
    target.tvSavePhone = Utils.findRequiredViewAsType(source, R.id.tv_save_phone, "field 'tvSavePhone'", TextView.class);
    target.tvSavePaypsw = Utils.findRequiredViewAsType(source, R.id.tv_save_paypsw, "field 'tvSavePaypsw'", TextView.class);
    target.tvSaveZfb = Utils.findRequiredViewAsType(source, R.id.tv_save_zfb, "field 'tvSaveZfb'", TextView.class);
    target.tv_save_bind_account = Utils.findRequiredViewAsType(source, R.id.tv_save_bind_account, "field 'tv_save_bind_account'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSaveSslogin = null;
    target.cbUserProtocol = null;
    target.viewAccount = null;
    target.tvSavePhone = null;
    target.tvSavePaypsw = null;
    target.tvSaveZfb = null;
    target.tv_save_bind_account = null;

    // Nulling target also drops this binder's reference to the activity.
    this.target = null;
  }
}
