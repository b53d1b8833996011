/*
 * Fills the five view fields of a ChangePswActivity by looking up each id in a source view and
 * casting it. findRequiredViewAsType throws if an id is missing or has the wrong type. unbind sets
 * those fields to null again.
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

public class ChangePswActivity_ViewBinding<T extends ChangePswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePswActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cbChangepswVisible = Utils.findRequiredViewAsType(source, R.id.cb_changepsw_visible, "field 'cbChangepswVisible'", CheckBox.class);
    target.cbChangepswSurevisible = Utils.findRequiredViewAsType(source, R.id.cb_changepsw_surevisible, "field 'cbChangepswSurevisible'", CheckBox.class);
    target.etNewpsw = Utils.findRequiredViewAsType(source, R.id.et_newpsw, "field 'etNewpsw'", EditText.class);
    target.etSurenewpsw = Utils.findRequiredViewAsType(source, R.id.et_surenewpsw, "field 'etSurenewpsw'", EditText.class);
    target.tvCahngeMark = Utils.findRequiredViewAsType(source, R.id.tv_cahnge_mark, "field 'tvCahngeMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbChangepswVisible = null;
    target.cbChangepswSurevisible = null;
    target.etNewpsw = null;
    target.etSurenewpsw = null;
    target.tvCahngeMark = null;

    this.target = null;
  }
}
