/*
 * Binds and releases the four views that DepositListActivity marks with BindView. The constructor
 * looks up each id in the source view and assigns it to the matching field, and unbind sets those
 * fields to null. Calling unbind a second time throws, because the target reference is cleared on
 * the first call.
 */
package com.ixreren.worker.orderDeposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class DepositListActivity_ViewBinding<T extends DepositListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DepositListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.total_deposit = Utils.findRequiredViewAsType(source, R.id.total_deposit, "field 'total_deposit'", TextView.class);
    target.tv_jyrecord_null = Utils.findRequiredViewAsType(source, R.id.tv_jyrecord_null, "field 'tv_jyrecord_null'", TextView.class);
    target.tv_deposit_reminder_content = Utils.findRequiredViewAsType(source, R.id.tv_deposit_reminder_content, "field 'tv_deposit_reminder_content'", TextView.class);
    target.rv_deposit_list = Utils.findRequiredViewAsType(source, R.id.rv_deposit_list, "field 'rv_deposit_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is the only record that binding happened, so a second unbind finds it
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.total_deposit = null;
    target.tv_jyrecord_null = null;
    target.tv_deposit_reminder_content = null;
    target.rv_deposit_list = null;

    this.target = null;
  }
}
