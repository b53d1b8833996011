/*
 * Wires the invoicing notice screen by looking up each TextView of TiXianNoticeActivity by id and
 * storing it in the activity's fields, and attaches debounced click listeners to the three copy
 * views that forward to onViewClicked. The binder keeps its own references to those three views so
 * unbind can detach the listeners after nulling the activity's fields. Construction happens once
 * per bind and unbind can succeed only once afterwards.
 */
package com.ixreren.worker.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class TiXianNoticeActivity_ViewBinding<T extends TiXianNoticeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener, since the activity's own field is nulled before
   * the listeners are detached.
   */
  private View viewCopyKpxx;

  private View viewCopyFpyj;

  private View viewCopyDzfp;

  @UiThread
  public TiXianNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvInvoicePresentat = Utils.findRequiredViewAsType(source, R.id.tv_invoicePresentat, "field 'tvInvoicePresentat'", TextView.class);
    // tv_invoiceContent is filled from R.id.tv_insurance_content; the lookup goes by this id, not
    // by the field name.
    target.tv_invoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_insurance_content, "field 'tv_invoiceContent'", TextView.class);
    View view;
    // Clickable views are found untyped, cast separately, then given a listener; the message names
    // both the field and the method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.tv_copy_kpxx, "field 'tvCopyKpxx' and method 'onViewClicked'");
    target.tvCopyKpxx = Utils.castView(view, R.id.tv_copy_kpxx, "field 'tvCopyKpxx'", TextView.class);
    viewCopyKpxx = view;
    // Butter Knife's DebouncingOnClickListener drops clicks arriving too soon after one it has
    // just handled, then calls doClick, which passes the clicked view on so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTxMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_tx_msg1, "field 'tvTxMsg1'", TextView.class);
    target.tvTxMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_tx_msg2, "field 'tvTxMsg2'", TextView.class);
    target.tvTxMsg3 = Utils.findRequiredViewAsType(source, R.id.tv_tx_msg3, "field 'tvTxMsg3'", TextView.class);
    target.tvTxMsg4 = Utils.findRequiredViewAsType(source, R.id.tv_tx_msg4, "field 'tvTxMsg4'", TextView.class);
    target.tvTxMsg5 = Utils.findRequiredViewAsType(source, R.id.tv_tx_msg5, "field 'tvTxMsg5'", TextView.class);
    target.tvTxMsg6 = Utils.findRequiredViewAsType(source, R.id.tv_tx_msg6, "field 'tvTxMsg6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_fpyj, "field 'tvCopyFpyj' and method 'onViewClicked'");
    target.tvCopyFpyj = Utils.castView(view, R.id.tv_copy_fpyj, "field 'tvCopyFpyj'", TextView.class);
    viewCopyFpyj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPaperData = Utils.findRequiredViewAsType(source, R.id.tv_paper_data, "field 'tvPaperData'", TextView.class);
    target.tvPaperData2 = Utils.findRequiredViewAsType(source, R.id.tv_paper_data2, "field 'tvPaperData2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_dzfp, "field 'tvCopyDzfp' and method 'onViewClicked'");
    target.tvCopyDzfp = Utils.castView(view, R.id.tv_copy_dzfp, "field 'tvCopyDzfp'", TextView.class);
    viewCopyDzfp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDzData = Utils.findRequiredViewAsType(source, R.id.tv_dz_data, "field 'tvDzData'", TextView.class);
    target.tvDzData2 = Utils.findRequiredViewAsType(source, R.id.tv_dz_data2, "field 'tvDzData2'", TextView.class);
    target.tvPaperData3 = Utils.findRequiredViewAsType(source, R.id.tv_paper_data3, "field 'tvPaperData3'", TextView.class);
  }

  /**
   * Clears all sixteen view fields, then detaches and drops the three listener views, then target;
   * calling again throws because target is null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInvoicePresentat = null;
    target.tv_invoiceContent = null;
    target.tvCopyKpxx = null;
    target.tvTxMsg1 = null;
    target.tvTxMsg2 = null;
    target.tvTxMsg3 = null;
    target.tvTxMsg4 = null;
    target.tvTxMsg5 = null;
    target.tvTxMsg6 = null;
    target.tvCopyFpyj = null;
    target.tvPaperData = null;
    target.tvPaperData2 = null;
    target.tvCopyDzfp = null;
    target.tvDzData = null;
    target.tvDzData2 = null;
    target.tvPaperData3 = null;

    viewCopyKpxx.setOnClickListener(null);
    viewCopyKpxx = null;
    viewCopyFpyj.setOnClickListener(null);
    viewCopyFpyj = null;
    viewCopyDzfp.setOnClickListener(null);
    viewCopyDzfp = null;

    this.target = null;
  }
}
