/*
 * Binds the views of TiXianActivity's layout to its fields and later clears them. The constructor
 * looks up each view by id in source and stores it on target. unbind nulls those same fields and
 * then drops target, so a second unbind throws IllegalStateException. Because every lookup is
 * required, the binding must be made with the inflated root of that layout.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import views.NestRadioGroup;

public class TiXianActivity_ViewBinding<T extends TiXianActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind has run.
   */
  protected T target;

  /**
   * Runs on the UI thread. Each findRequired call fails with an error naming the quoted field if
   * the id is absent from source, and the typed variants also cast the view to the given class.
   */
  @UiThread
  public TiXianActivity_ViewBinding(T target, View source) {
    this.target = target;

    // viewLime is kept as a plain View, with no cast.
    target.viewLime = Utils.findRequiredView(source, R.id.view_lime, "field 'viewLime'");
    target.edTx = Utils.findRequiredViewAsType(source, R.id.ed_tx, "field 'edTx'", EditText.class);
    target.tvTxmessMark = Utils.findRequiredViewAsType(source, R.id.tv_txmess_mark, "field 'tvTxmessMark'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.layout_company = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layout_company'", LinearLayout.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", NestRadioGroup.class);
    target.rb_dianzi = Utils.findRequiredViewAsType(source, R.id.rb_dianzi, "field 'rb_dianzi'", RadioButton.class);
    target.rb_paper = Utils.findRequiredViewAsType(source, R.id.rb_paper, "field 'rb_paper'", RadioButton.class);
    target.tv_title_notice = Utils.findRequiredViewAsType(source, R.id.tv_txNotice, "field 'tv_title_notice'", TextView.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_tixian_notice = Utils.findRequiredViewAsType(source, R.id.tv_tixian_notice, "field 'tv_tixian_notice'", TextView.class);
    target.tv_messtx_max = Utils.findRequiredViewAsType(source, R.id.tv_messtx_max, "field 'tv_messtx_max'", TextView.class);
    target.iv_amount_tip = Utils.findRequiredViewAsType(source, R.id.iv_amount_tip, "field 'iv_amount_tip'", ImageView.class);
    target.ll_express_company = Utils.findRequiredViewAsType(source, R.id.ll_express_company, "field 'll_express_company'", LinearLayout.class);
    target.tv_company_exp = Utils.findRequiredViewAsType(source, R.id.tv_company_exp, "field 'tv_company_exp'", TextView.class);
    target.tv_backAddress = Utils.findRequiredViewAsType(source, R.id.tv_backAddress, "field 'tv_backAddress'", TextView.class);
    target.ll_company_exp = Utils.findRequiredViewAsType(source, R.id.ll_company_exp, "field 'll_company_exp'", LinearLayout.class);
    target.tv_tx_ok = Utils.findRequiredViewAsType(source, R.id.tv_tx_ok, "field 'tv_tx_ok'", TextView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.llWorkerTixian = Utils.findRequiredViewAsType(source, R.id.ll_worker_tixian, "field 'llWorkerTixian'", RelativeLayout.class);
    target.rbByOrder = Utils.findRequiredViewAsType(source, R.id.rb_by_order, "field 'rbByOrder'", RadioButton.class);
    target.edCompanyTx = Utils.findRequiredViewAsType(source, R.id.ed_company_tx, "field 'edCompanyTx'", TextView.class);
    target.selectOrderId = Utils.findRequiredViewAsType(source, R.id.select_orderId, "field 'selectOrderId'", TextView.class);
    target.liTixain = Utils.findRequiredViewAsType(source, R.id.li_tixain, "field 'liTixain'", LinearLayout.class);
    target.tv_lock_amount = Utils.findRequiredViewAsType(source, R.id.tv_lock_amount, "field 'tv_lock_amount'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this one. It throws if the bindings were already
   * cleared; otherwise it drops every view reference held by the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLime = null;
    target.edTx = null;
    target.tvTxmessMark = null;
    target.tvAccountMoney = null;
    target.layout_company = null;
    target.rg_type = null;
    target.rb_dianzi = null;
    target.rb_paper = null;
    target.tv_title_notice = null;
    target.et_company = null;
    target.tv_remark = null;
    target.tv_tixian_notice = null;
    target.tv_messtx_max = null;
    target.iv_amount_tip = null;
    target.ll_express_company = null;
    target.tv_company_exp = null;
    target.tv_backAddress = null;
    target.ll_company_exp = null;
    target.tv_tx_ok = null;
    target.ll_head = null;
    target.llWorkerTixian = null;
    target.rbByOrder = null;
    target.edCompanyTx = null;
    target.selectOrderId = null;
    target.liTixain = null;
    target.tv_lock_amount = null;

    // Clearing target last is what makes a repeated unbind throw.
    this.target = null;
  }
}
