/*
 * Wires the pay-deposit screen: the constructor finds each view in source, stores it on the
 * activity and sends the three clickable views to onViewClicked, and unbind undoes all of it.
 * source must already hold every listed id, and unbind may run only once.
 */
package com.ixreren.worker.cashDeposit.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds CompanyPayCashDepositActivity's views and routes clicks on the pay button, the agreement
 * link and its tick row to onViewClicked.
 */
public class CompanyPayCashDepositActivity_ViewBinding<T extends CompanyPayCashDepositActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here, not read back from the activity, so unbind can still detach
   * their listeners after clearing the activity's fields.
   */
  private View viewTvLookXy;

  private View viewLlCheckXy;

  private View viewTvPay;

  @UiThread
  public CompanyPayCashDepositActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView fails at once if the id is missing from source, and the quoted text names
    // the field in that error.
    target.viewLime = Utils.findRequiredView(source, R.id.view_lime, "field 'viewLime'");
    target.gvTab = Utils.findRequiredViewAsType(source, R.id.gv_tab, "field 'gvTab'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_look_xy, "field 'tvLookXy' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored.
    target.tvLookXy = Utils.castView(view, R.id.tv_look_xy, "field 'tvLookXy'", TextView.class);
    viewTvLookXy = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_xy, "field 'llCheckXy' and method 'onViewClicked'");
    target.llCheckXy = Utils.castView(view, R.id.ll_check_xy, "field 'llCheckXy'", LinearLayout.class);
    viewLlCheckXy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding these views once unbound.
    target.viewLime = null;
    target.gvTab = null;
    target.tvLookXy = null;
    target.llCheckXy = null;
    target.tvPay = null;
    target.ivSelect = null;

    // Listeners are removed before the references are dropped, since afterwards the views could
    // not be reached to detach them.
    viewTvLookXy.setOnClickListener(null);
    viewTvLookXy = null;
    viewLlCheckXy.setOnClickListener(null);
    viewLlCheckXy = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;

    this.target = null;
  }
}
