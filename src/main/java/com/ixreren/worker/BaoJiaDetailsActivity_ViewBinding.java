/*
 * Wires seven BaoJiaDetailsActivity fields, both layouts and text views, from the given root view.
 * unbind then sets each field back to null and drops the target.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of BaoJiaDetailsActivity. A missing view or a wrong view type throws while binding.
 */
public class BaoJiaDetailsActivity_ViewBinding<T extends BaoJiaDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaoJiaDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes the field's description, which goes into the exception message if the
    // lookup fails, and casts the found view to the listed class.
    target.ll_desc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'll_desc'", LinearLayout.class);
    target.tv_desc_key = Utils.findRequiredViewAsType(source, R.id.tv_desc_key, "field 'tv_desc_key'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.layout_TotalQuotationVO_price = Utils.findRequiredViewAsType(source, R.id.layout_TotalQuotationVO_price, "field 'layout_TotalQuotationVO_price'", LinearLayout.class);
    target.layout_BaseDetailItemVo_price = Utils.findRequiredViewAsType(source, R.id.layout_BaseDetailItemVo_price, "field 'layout_BaseDetailItemVo_price'", LinearLayout.class);
    target.rl_total_price = Utils.findRequiredViewAsType(source, R.id.rl_total_price, "field 'rl_total_price'", RelativeLayout.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call leaves target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_desc = null;
    target.tv_desc_key = null;
    target.tv_total_price = null;
    target.layout_TotalQuotationVO_price = null;
    target.layout_BaseDetailItemVo_price = null;
    target.rl_total_price = null;
    target.tv_noData = null;

    // Clearing the reference last is what marks this binding as used for the check above.
    this.target = null;
  }
}
