/*
 * Looks up nineteen views of an OldTiXianActivity by id under a root view and stores them in the
 * activity's fields. These are a plain View, two EditTexts, nine TextViews, three LinearLayouts, a
 * NestRadioGroup, two RadioButtons and an ImageView. unbind nulls every one of those fields and
 * then the stored target, so the bindings can be released only once.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import views.NestRadioGroup;

/**
 * Generic in T, so a subclass of OldTiXianActivity can be bound through the same code.
 */
public class OldTiXianActivity_ViewBinding<T extends OldTiXianActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OldTiXianActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source, and each typed lookup also throws if
    // the view is of another class; viewLime is kept as a plain View.
    target.viewLime = Utils.findRequiredView(source, R.id.view_lime, "field 'viewLime'");
    target.edTx = Utils.findRequiredViewAsType(source, R.id.ed_tx, "field 'edTx'", EditText.class);
    target.tvTxmessMark = Utils.findRequiredViewAsType(source, R.id.tv_txmess_mark, "field 'tvTxmessMark'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.layout_company = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layout_company'", LinearLayout.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", NestRadioGroup.class);
    target.rb_dianzi = Utils.findRequiredViewAsType(source, R.id.rb_dianzi, "field 'rb_dianzi'", RadioButton.class);
    target.rb_paper = Utils.findRequiredViewAsType(source, R.id.rb_paper, "field 'rb_paper'", RadioButton.class);
    // The field and id names differ here: the view with id tv_txNotice fills tv_title_notice.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the views of the released layout.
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

    // Nulling target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
