/*
 * Binds EleUseSelectActivity's ll_enums LinearLayout and its confirm Button from the root view on
 * construction. unbind() nulls both fields and the target.
 */
package com.ixreren.worker.electAcceptForm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class EleUseSelectActivity_ViewBinding<T extends EleUseSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EleUseSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are required: a missing or wrongly typed view raises an exception that names the
    // field.
    target.ll_enums = Utils.findRequiredViewAsType(source, R.id.ll_enums, "field 'll_enums'", LinearLayout.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind() fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_enums = null;
    target.btn_confirm = null;

    this.target = null;
  }
}
