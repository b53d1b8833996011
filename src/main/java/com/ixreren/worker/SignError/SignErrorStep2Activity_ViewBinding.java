/*
 * Connects the four annotated view fields of SignErrorStep2Activity to views in the inflated
 * layout, and clears them again. The constructor looks up each field by id with
 * findRequiredViewAsType, which fails at bind time if a view is missing or of another type; unbind
 * sets the fields and the target to null.
 */
package com.ixreren.worker.SignError;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import views.MyGridView;

public class SignErrorStep2Activity_ViewBinding<T extends SignErrorStep2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public SignErrorStep2Activity_ViewBinding(T target, View source) {
    this.target = target;

    target.gv_pic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gv_pic'", MyGridView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.ll_by_fk = Utils.findRequiredViewAsType(source, R.id.ll_by_fk, "field 'll_by_fk'", LinearLayout.class);
    target.tv_fk = Utils.findRequiredViewAsType(source, R.id.tv_fk, "field 'tv_fk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so unbind may be called only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gv_pic = null;
    target.ll_tips = null;
    target.ll_by_fk = null;
    target.tv_fk = null;

    this.target = null;
  }
}
