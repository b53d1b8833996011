/*
 * Generated by ButterKnife, this binder looks up the views an AccountCapitalActivity needs inside
 * a given root view and stores them in that activity's fields, then clears those fields again on
 * unbind. The constructor must run on the UI thread after the layout exists. unbind may be called
 * once. The target reference is the only state shared by the two methods, and unbind nulls it to
 * mark the binding finished.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets subclasses of AccountCapitalActivity reuse the same binder, since every
 * field written here is declared on that base type.
 */
public class AccountCapitalActivity_ViewBinding<T extends AccountCapitalActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; a null value here is what makes a second unbind
   * fail.
   */
  protected T target;

  @UiThread
  public AccountCapitalActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException if the id is absent from source or the view has a
    // different class, using the quoted description to name the field, so a layout change fails at
    // bind time rather than later.
    target.ll_integral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'll_integral'", LinearLayout.class);
    target.tv_integral_value = Utils.findRequiredViewAsType(source, R.id.tv_integral_value, "field 'tv_integral_value'", TextView.class);
    target.tv_daishoukuan = Utils.findRequiredViewAsType(source, R.id.tv_daishoukuan, "field 'tv_daishoukuan'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.tv_total_income = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tv_total_income'", TextView.class);
    target.tv_draft_payable = Utils.findRequiredViewAsType(source, R.id.tv_draft_payable, "field 'tv_draft_payable'", TextView.class);
    target.tv_deposit_lock = Utils.findRequiredViewAsType(source, R.id.tv_deposit_lock, "field 'tv_deposit_lock'", TextView.class);
    target.tvAccountTixian = Utils.findRequiredViewAsType(source, R.id.tv_account_tixian, "field 'tvAccountTixian'", TextView.class);
    target.llAccountZhaq = Utils.findRequiredViewAsType(source, R.id.ll_account_zhaq, "field 'llAccountZhaq'", LinearLayout.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.tv_coupon_count = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tv_coupon_count'", TextView.class);
    target.ll_ya_jin = Utils.findRequiredViewAsType(source, R.id.ll_ya_jin, "field 'll_ya_jin'", LinearLayout.class);
    target.tv_baoZj_status = Utils.findRequiredViewAsType(source, R.id.tv_baoZj_status, "field 'tv_baoZj_status'", TextView.class);
    target.ll_baoZhengJin = Utils.findRequiredViewAsType(source, R.id.ll_baoZhengJin, "field 'll_baoZhengJin'", LinearLayout.class);
    target.ll_daishoukuan = Utils.findRequiredViewAsType(source, R.id.ll_daishoukuan, "field 'll_daishoukuan'", LinearLayout.class);
    target.ll_account_jyjl = Utils.findRequiredViewAsType(source, R.id.ll_account_jyjl, "field 'll_account_jyjl'", LinearLayout.class);
    target.iv_coupon_tips = Utils.findRequiredViewAsType(source, R.id.iv_coupon_tips, "field 'iv_coupon_tips'", ImageView.class);
    target.ll_account_baoyue = Utils.findRequiredViewAsType(source, R.id.ll_account_baoyue, "field 'll_account_baoyue'", LinearLayout.class);
    target.tv_baoyue_status = Utils.findRequiredViewAsType(source, R.id.tv_baoyue_status, "field 'tv_baoyue_status'", TextView.class);
    // The constructor stops at the first lookup that fails, so fields after a missing view stay
    // unset.
    target.ll_szbb = Utils.findRequiredViewAsType(source, R.id.ll_szbb, "field 'll_szbb'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double unbind: the first call nulls target, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field bound in the constructor is reset so the activity no longer holds view references
    // once its views are gone.
    target.ll_integral = null;
    target.tv_integral_value = null;
    target.tv_daishoukuan = null;
    target.tvAccountMoney = null;
    target.tv_total_income = null;
    target.tv_draft_payable = null;
    target.tv_deposit_lock = null;
    target.tvAccountTixian = null;
    target.llAccountZhaq = null;
    target.ll_coupon = null;
    target.tv_coupon_count = null;
    target.ll_ya_jin = null;
    target.tv_baoZj_status = null;
    target.ll_baoZhengJin = null;
    target.ll_daishoukuan = null;
    target.ll_account_jyjl = null;
    target.iv_coupon_tips = null;
    target.ll_account_baoyue = null;
    target.tv_baoyue_status = null;
    target.ll_szbb = null;

    // Cleared last, after the fields, so the guard above trips on any repeat call.
    this.target = null;
  }
}
