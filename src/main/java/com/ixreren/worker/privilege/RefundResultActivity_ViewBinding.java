/*
 * Fills a RefundResultActivity's image and text fields from a source view and wires clicks on the
 * confirm view to the activity's no-argument onViewClicked. The confirm view is also kept in a
 * private field, so unbind can remove its listener after nulling the activity's fields.
 */
package com.ixreren.worker.privilege;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds RefundResultActivity's views; the confirm button calls onViewClicked.
 */
public class RefundResultActivity_ViewBinding<T extends RefundResultActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.tvConfirm so unbind can still reach the view to clear its listener
   * after that field is nulled.
   */
  private View viewTvConfirm;

  @UiThread
  public RefundResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    View view;
    // Found first as a plain View and then cast to TextView, so one lookup feeds both the field
    // and the click listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tvResult = null;
    target.tvAmount = null;
    target.tvRemark = null;
    target.tvConfirm = null;

    // The listener captures target, so clearing it stops the view from calling back into the
    // activity after unbind.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;

    this.target = null;
  }
}
