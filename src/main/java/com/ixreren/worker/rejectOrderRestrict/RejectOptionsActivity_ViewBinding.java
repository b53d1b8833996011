/*
 * Butter Knife view binding for RejectOptionsActivity. The constructor finds the two required
 * RelativeLayouts by id inside the source view and assigns them to the target's fields. unbind
 * clears those fields and then the target, so the binding can be released only once.
 */
package com.ixreren.worker.rejectOrderRestrict;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class RejectOptionsActivity_ViewBinding<T extends RejectOptionsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RejectOptionsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or is not a
    // RelativeLayout, naming the field in its message.
    target.rl_dxk = Utils.findRequiredViewAsType(source, R.id.rl_dxk, "field 'rl_dxk'", RelativeLayout.class);
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws, instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_dxk = null;
    target.rl_share = null;

    this.target = null;
  }
}
