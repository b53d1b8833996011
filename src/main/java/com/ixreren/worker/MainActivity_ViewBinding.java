/*
 * Wires eight views from a MainActivity layout into the activity's fields and clears them again
 * later. The constructor looks up each id under source and assigns it to the matching field on
 * target. unbind sets those fields and target to null, so a second unbind call throws
 * IllegalStateException.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import views.NestRadioGroup;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class. The
    // quoted text names the field in that error message.
    target.rbMyhome = Utils.findRequiredViewAsType(source, R.id.rb_myhome, "field 'rbMyhome'", RadioButton.class);
    target.rbMyorder = Utils.findRequiredViewAsType(source, R.id.rb_myorder, "field 'rbMyorder'", RadioButton.class);
    target.rb_mymess = Utils.findRequiredViewAsType(source, R.id.rb_mymess, "field 'rb_mymess'", RadioButton.class);
    target.rb_mykongjian = Utils.findRequiredViewAsType(source, R.id.rb_mykongjian, "field 'rb_mykongjian'", RadioButton.class);
    target.rgMainCheck = Utils.findRequiredViewAsType(source, R.id.rg_main_check, "field 'rgMainCheck'", NestRadioGroup.class);
    target.viewMain = Utils.findRequiredView(source, R.id.view_main, "field 'viewMain'");
    target.tv_space_msg_point = Utils.findRequiredViewAsType(source, R.id.tv_space_msg_point, "field 'tv_space_msg_point'", TextView.class);
    target.layout_message = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layout_message'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target being null means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbMyhome = null;
    target.rbMyorder = null;
    target.rb_mymess = null;
    target.rb_mykongjian = null;
    target.rgMainCheck = null;
    target.viewMain = null;
    target.tv_space_msg_point = null;
    target.layout_message = null;

    this.target = null;
  }
}
