/*
 * Butter Knife view binder for ChangeBindTelActivity. The constructor looks up each annotated view
 * in the given root and assigns it to the activity's fields. unbind() clears those fields and the
 * target, after which the binder can't be used again.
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

public class ChangeBindTelActivity_ViewBinding<T extends ChangeBindTelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeBindTelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type, so a layout change surfaces here at bind time.
    target.et_old_phone = Utils.findRequiredViewAsType(source, R.id.et_old_phone, "field 'et_old_phone'", EditText.class);
    target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", EditText.class);
    target.ppe_pwd = Utils.findRequiredViewAsType(source, R.id.ppe_pwd, "field 'ppe_pwd'", EditText.class);
    target.tv_register_getma = Utils.findRequiredViewAsType(source, R.id.tv_register_getma, "field 'tv_register_getma'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.et_old_phone = null;
    target.et_new_phone = null;
    target.ppe_pwd = null;
    target.tv_register_getma = null;
    target.tv_submit = null;

    this.target = null;
  }
}
