/*
 * Binds the company account form: the constructor looks up eleven views in source and stores each
 * on the activity, and unbind nulls them all again. No click handlers are attached here.
 */
package com.ixreren.worker.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class CompanyAccountActivity_ViewBinding<T extends CompanyAccountActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards.
   */
  protected T target;

  @UiThread
  public CompanyAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once when source lacks the id, naming the field in its message.
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    target.tv_bank_address = Utils.findRequiredViewAsType(source, R.id.tv_bank_address, "field 'tv_bank_address'", TextView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.et_branch_bank_name = Utils.findRequiredViewAsType(source, R.id.et_branch_bank_name, "field 'et_branch_bank_name'", EditText.class);
    // et_bank_num is bound as a TextView, so the activity field must be declared with a type that
    // accepts a TextView.
    target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // findRequiredView with no type argument returns a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This list must match the constructor's, field for field.
    target.et_company_name = null;
    target.et_bank_name = null;
    target.tv_bank_address = null;
    target.rl_address = null;
    target.et_branch_bank_name = null;
    target.et_bank_num = null;
    target.tv_submit = null;
    target.tv_tip = null;
    target.view = null;
    target.ll_money = null;
    target.et_money = null;

    this.target = null;
  }
}
