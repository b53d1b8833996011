/*
 * Connects the order-picking screen's views to its activity: the constructor finds six views in
 * source and routes taps on the isAllCheck icon and the confirm button to onViewClicked, and
 * unbind clears the fields and listeners once.
 */
package com.ixreren.worker.company.tixian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds the order picker's views, and routes taps on isAllCheck and btn_confirm to
 * target.onViewClicked.
 */
public class CompanyTiXianOrdersActivity_ViewBinding<T extends CompanyTiXianOrdersActivity> implements Unbinder {
  /**
   * Null after unbind, which is what a repeat unbind detects.
   */
  protected T target;

  /**
   * Kept separately so unbind can detach listeners after the activity's fields are cleared.
   */
  private View isAllCheckView;
  private View btnConfirmView;

  @UiThread
  public CompanyTiXianOrdersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails at once if source lacks the id, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.isAllCheck, "field 'isAllCheck' and method 'onViewClicked'");
    target.isAllCheck = Utils.castView(view, R.id.isAllCheck, "field 'isAllCheck'", ImageView.class);
    isAllCheckView = view;
    // Repeat taps landing before the first is handled are ignored, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids differ from the field names: total_amount feeds tvTotalAmount and order_num feeds
    // tvOrderNum.
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'tvOrderNum'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isAllCheck = null;
    target.tvTotalAmount = null;
    target.tvOrderNum = null;
    target.rvList = null;
    target.mSwipeRefreshLayout = null;
    target.btnConfirm = null;

    // Listeners are removed so a tap after unbind cannot reach the activity.
    isAllCheckView.setOnClickListener(null);
    isAllCheckView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
