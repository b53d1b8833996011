/*
 * Assigns the insurance list RecyclerView, the SmartRefreshLayout and the empty-list text from the
 * given root to fields of MyInsuranceListActivity, and nulls them again on unbind. Construction
 * must happen on the UI thread; unbind works once and then throws.
 */
package com.ixreren.worker.MyInsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInsuranceListActivity_ViewBinding<T extends MyInsuranceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyInsuranceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_my_insurance_list = Utils.findRequiredViewAsType(source, R.id.rv_my_insurance_list, "field 'rv_my_insurance_list'", RecyclerView.class);
    // The refresh layout sits under id rl_pj, not under an id matching the field name.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_pj, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_my_insurance_list = null;
    target.mRefresh = null;
    target.tv_no_data = null;

    // Cleared last so a repeat call trips the check above.
    this.target = null;
  }
}
