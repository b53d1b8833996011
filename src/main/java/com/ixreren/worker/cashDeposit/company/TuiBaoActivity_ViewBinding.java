/*
 * Wires the screen with a reason box and the submit and level-down buttons: the constructor finds
 * each view in source, stores it on the activity and routes both buttons to onViewClicked, and
 * unbind clears fields and listeners once.
 */
package com.ixreren.worker.cashDeposit.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds TuiBaoActivity's views; the submit and level-down buttons call onViewClicked.
 */
public class TuiBaoActivity_ViewBinding<T extends TuiBaoActivity> implements Unbinder {
  /**
   * Doubles as the bound flag; unbind nulls it last.
   */
  protected T target;

  /**
   * The two buttons' views, kept for detaching their listeners in unbind.
   */
  private View viewTvSubmit;

  private View viewTvLevelDown;

  @UiThread
  public TuiBaoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id fails here, with the quoted field name in the message.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    // The view must be a Button or castView fails, so the layout and the activity's field type
    // have to agree.
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    viewTvSubmit = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvAmountNotice = Utils.findRequiredViewAsType(source, R.id.tv_amount_notice, "field 'tvAmountNotice'", TextView.class);
    // Both buttons share onViewClicked, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_level_down, "field 'tvLevelDown' and method 'onViewClicked'");
    target.tvLevelDown = Utils.castView(view, R.id.tv_level_down, "field 'tvLevelDown'", Button.class);
    viewTvLevelDown = view;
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

    target.etReason = null;
    target.tvSubmit = null;
    target.tvAmount = null;
    target.tvAmountNotice = null;
    target.tvLevelDown = null;

    // Without this the detached buttons would still call into the activity on a tap.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvLevelDown.setOnClickListener(null);
    viewTvLevelDown = null;

    this.target = null;
  }
}
