/*
 * Wires the deposit sign-detail screen: the constructor looks up six views in source, stores them
 * on the activity and points the agreement link and upgrade button at onViewClicked, and unbind
 * reverses it once.
 */
package com.ixreren.worker.cashDeposit.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds CompanySignDetailActivity's views; the agreement link and the upgrade button call
 * onViewClicked.
 */
public class CompanySignDetailActivity_ViewBinding<T extends CompanySignDetailActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener without going through the activity's cleared
   * fields.
   */
  private View viewCheckXy;

  private View viewTvLevelUp;

  @UiThread
  public CompanySignDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails immediately if source lacks the id, so a layout that drops one of these
    // views fails as soon as the binding is built.
    target.tvSignStatus = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tvSignStatus'", TextView.class);
    target.exListViewAdvisory = Utils.findRequiredViewAsType(source, R.id.exListView_advisory, "field 'exListViewAdvisory'", ExpandableListView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.check_xy, "field 'checkXy' and method 'onViewClicked'");
    // checkXy is stored as a TextView; castView fails if the view is not one.
    target.checkXy = Utils.castView(view, R.id.check_xy, "field 'checkXy'", TextView.class);
    viewCheckXy = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_up, "field 'tvLevelUp' and method 'onViewClicked'");
    target.tvLevelUp = Utils.castView(view, R.id.tv_level_up, "field 'tvLevelUp'", TextView.class);
    viewTvLevelUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_lock_amount = Utils.findRequiredViewAsType(source, R.id.tv_lock_amount, "field 'tv_lock_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so a newly bound field needs a matching
    // line.
    target.tvSignStatus = null;
    target.exListViewAdvisory = null;
    target.tvAmount = null;
    target.checkXy = null;
    target.tvLevelUp = null;
    target.tv_lock_amount = null;

    // Detaching listeners stops taps from reaching the activity after unbind.
    viewCheckXy.setOnClickListener(null);
    viewCheckXy = null;
    viewTvLevelUp.setOnClickListener(null);
    viewTvLevelUp = null;

    this.target = null;
  }
}
