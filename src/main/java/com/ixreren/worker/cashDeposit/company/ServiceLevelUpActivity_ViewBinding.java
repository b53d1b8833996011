/*
 * Binds the views of ServiceLevelUpActivity with Butter Knife. The constructor finds each required
 * view in source and stores it in a field of target. It also gives btn_do a click listener that
 * forwards taps to target.onViewClicked(). unbind() undoes this by nulling every bound field,
 * removing that listener and dropping target, so it can run once per binding.
 */
package com.ixreren.worker.cashDeposit.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import views.MyListView;

public class ServiceLevelUpActivity_ViewBinding<T extends ServiceLevelUpActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_do view so that unbind can detach its click listener after target.btnDo has been
   * nulled.
   */
  private View btnDoView;

  @UiThread
  public ServiceLevelUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView fails at bind time if the id is absent from the inflated layout. The quoted
    // string names the field for that error message.
    target.viewLime = Utils.findRequiredView(source, R.id.view_lime, "field 'viewLime'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPlanNotice = Utils.findRequiredViewAsType(source, R.id.tv_plan_notice, "field 'tvPlanNotice'", TextView.class);
    target.lv_plan = Utils.findRequiredViewAsType(source, R.id.lv_plan, "field 'lv_plan'", MyListView.class);
    target.tvYjn = Utils.findRequiredViewAsType(source, R.id.tv_yjn, "field 'tvYjn'", TextView.class);
    target.tvCj = Utils.findRequiredViewAsType(source, R.id.tv_cj, "field 'tvCj'", TextView.class);
    target.rlCj = Utils.findRequiredViewAsType(source, R.id.rl_cj, "field 'rlCj'", RelativeLayout.class);
    target.tvXbj = Utils.findRequiredViewAsType(source, R.id.tv_xbj, "field 'tvXbj'", TextView.class);
    target.tvBcj = Utils.findRequiredViewAsType(source, R.id.tv_bcj, "field 'tvBcj'", TextView.class);
    View view;
    // One lookup serves both the btnDo field and the click handler. castView then checks that the
    // found view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_do, "field 'btnDo' and method 'onViewClicked'");
    target.btnDo = Utils.castView(view, R.id.btn_do, "field 'btnDo'", TextView.class);
    btnDoView = view;
    // Butter Knife's DebouncingOnClickListener ignores repeat taps that arrive before the first
    // one has been handled, so onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvAmountNotice = Utils.findRequiredViewAsType(source, R.id.tv_amount_notice, "field 'tvAmountNotice'", TextView.class);
    target.checkXY = Utils.findRequiredViewAsType(source, R.id.checkXY, "field 'checkXY'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call, or a call after target was cleared, throws here rather than failing
    // partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewLime = null;
    target.tv1 = null;
    target.tvAmount = null;
    target.tvPlanNotice = null;
    target.lv_plan = null;
    target.tvYjn = null;
    target.tvCj = null;
    target.rlCj = null;
    target.tvXbj = null;
    target.tvBcj = null;
    target.btnDo = null;
    target.tvNotice = null;
    target.tvAmountNotice = null;
    target.checkXY = null;

    // Removing the listener stops the view's anonymous class from keeping a reference to target
    // after unbinding.
    btnDoView.setOnClickListener(null);
    btnDoView = null;

    this.target = null;
  }
}
