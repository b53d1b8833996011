/*
 * Binds a VipPayActivity's web view, pay area and agreement views from a source view. Clicks on
 * three views go to onViewClicked(View), which receives the clicked view as its argument. Each
 * clickable view is also kept in a private field so unbind can detach its listener after nulling
 * the activity's fields. ll_jmxy is clickable but has no activity field, so its private field is
 * its only reference here.
 */
package com.ixreren.worker.privilege;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds VipPayActivity's views and routes clicks on the agreement link, its tick box and ll_jmxy
 * to onViewClicked.
 */
public class VipPayActivity_ViewBinding<T extends VipPayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can reach the clickable views after it has nulled the activity's fields.
   */
  private View viewIvByqySelect;

  private View viewTvContractName;

  private View viewLlJmxy;

  @UiThread
  public VipPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // Bound with findRequiredView and no cast, so any View type at this id is accepted.
    target.viewLime = Utils.findRequiredView(source, R.id.view_lime, "field 'viewLime'");
    View view;
    // One lookup serves both the cast field and the listener; the description names both for the
    // error text.
    view = Utils.findRequiredView(source, R.id.iv_byqy_select, "field 'ivByqySelect' and method 'onViewClicked'");
    target.ivByqySelect = Utils.castView(view, R.id.iv_byqy_select, "field 'ivByqySelect'", ImageView.class);
    viewIvByqySelect = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_name, "field 'tvContractName' and method 'onViewClicked'");
    target.tvContractName = Utils.castView(view, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
    viewTvContractName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llByqyXy = Utils.findRequiredViewAsType(source, R.id.ll_byqy_xy, "field 'llByqyXy'", LinearLayout.class);
    // Click-only binding: no activity field is set, and the error text names just the method.
    view = Utils.findRequiredView(source, R.id.ll_jmxy, "method 'onViewClicked'");
    viewLlJmxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.ll_pay = null;
    target.tvPay = null;
    target.viewLime = null;
    target.ivByqySelect = null;
    target.tvContractName = null;
    target.llByqyXy = null;

    // Each of the three listeners captures target, so clearing them stops the views from calling
    // onViewClicked on the activity after unbind.
    viewIvByqySelect.setOnClickListener(null);
    viewIvByqySelect = null;
    viewTvContractName.setOnClickListener(null);
    viewTvContractName = null;
    viewLlJmxy.setOnClickListener(null);
    viewLlJmxy = null;

    this.target = null;
  }
}
