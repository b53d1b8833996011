/*
 * Binds the views of PayCashDepositActivity's layout to its fields and clears them again. The
 * constructor finds each view in source by id and assigns it to the target, and a missing required
 * view raises an error naming the field. unbind nulls every bound field and then the stored
 * target, so it can run only once per binding.
 */
package com.ixreren.worker.cashDeposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class PayCashDepositActivity_ViewBinding<T extends PayCashDepositActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; set to null afterwards, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread after the layout is inflated, since every id must be found in source;
   * the quoted string names the field in the error for a missing view.
   */
  @UiThread
  public PayCashDepositActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewLime = Utils.findRequiredView(source, R.id.view_lime, "field 'viewLime'");
    // The AsType lookups also check the found view's class, so changing an element's type in the
    // layout needs a matching field type in the activity.
    target.cashChoiceLayout1 = Utils.findRequiredViewAsType(source, R.id.layout_cash_choice1, "field 'cashChoiceLayout1'", RelativeLayout.class);
    target.cashChoiceLayout2 = Utils.findRequiredViewAsType(source, R.id.layout_cash_choice2, "field 'cashChoiceLayout2'", RelativeLayout.class);
    target.cashChoiceLayout3 = Utils.findRequiredViewAsType(source, R.id.layout_cash_choice3, "field 'cashChoiceLayout3'", RelativeLayout.class);
    target.cashChoiceLayout4 = Utils.findRequiredViewAsType(source, R.id.layout_cash_choice4, "field 'cashChoiceLayout4'", RelativeLayout.class);
    target.ivChoice1 = Utils.findRequiredViewAsType(source, R.id.iv_cash_chose1, "field 'ivChoice1'", ImageView.class);
    target.ivChoice2 = Utils.findRequiredViewAsType(source, R.id.iv_cash_chose2, "field 'ivChoice2'", ImageView.class);
    target.ivChoice3 = Utils.findRequiredViewAsType(source, R.id.iv_cash_chose3, "field 'ivChoice3'", ImageView.class);
    target.ivChoice4 = Utils.findRequiredViewAsType(source, R.id.iv_cash_chose4, "field 'ivChoice4'", ImageView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLime = null;
    target.cashChoiceLayout1 = null;
    target.cashChoiceLayout2 = null;
    target.cashChoiceLayout3 = null;
    target.cashChoiceLayout4 = null;
    target.ivChoice1 = null;
    target.ivChoice2 = null;
    target.ivChoice3 = null;
    target.ivChoice4 = null;
    target.et_amount = null;
    target.tv_pay = null;
    target.tv_notice = null;

    // Dropping the target last releases the activity reference this binding held.
    this.target = null;
  }
}
