/*
 * Binds EleEnumsSelectActivity's option ListView and its confirm Button from the root view on
 * construction. unbind() nulls both fields and the target, and throws if the bindings were already
 * cleared.
 */
package com.ixreren.worker.electAcceptForm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class EleEnumsSelectActivity_ViewBinding<T extends EleEnumsSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EleEnumsSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Either lookup throws, naming its field, when the id is missing or the view has another type.
    target.lv_enums = Utils.findRequiredViewAsType(source, R.id.lv_enums, "field 'lv_enums'", ListView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_enums = null;
    target.btn_confirm = null;

    this.target = null;
  }
}
