/*
 * Binds the month bill screen's views from a root view into fields of a MonthBillActivity, and
 * later clears them. The constructor looks up each view by resource id through Butter Knife's
 * Utils. That lookup throws with the quoted field name if the id is absent or, for typed lookups,
 * the view has another class. unbind sets every bound field to null and then drops the target.
 * Calls must come in this order: construct once, then unbind once, because a second unbind throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

public class MonthBillActivity_ViewBinding<T extends MonthBillActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and
   * unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Runs on the main thread because it reads the view tree. Any bound field the layout lacks makes
   * construction fail at once, not at first use.
   */
  @UiThread
  public MonthBillActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.activity_month_bill = Utils.findRequiredViewAsType(source, R.id.activity_month_bill, "field 'activity_month_bill'", LinearLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    // Bound as a plain View with no class check, so any view type under this id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv_head_space = Utils.findRequiredViewAsType(source, R.id.tv_head_space, "field 'tv_head_space'", TextView.class);
    target.layout_has_data = Utils.findRequiredViewAsType(source, R.id.layout_has_data, "field 'layout_has_data'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // tv_city is looked up under the id tv1, not an id matching its name. A change to that id in
    // the layout must be made here too.
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv_city'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_year_and_team = Utils.findRequiredViewAsType(source, R.id.tv_year_and_team, "field 'tv_year_and_team'", TextView.class);
    target.tv_paiming = Utils.findRequiredViewAsType(source, R.id.tv_paiming, "field 'tv_paiming'", TextView.class);
    target.tv_income_dis = Utils.findRequiredViewAsType(source, R.id.tv_income_dis, "field 'tv_income_dis'", TextView.class);
    target.tv_date_has_data = Utils.findRequiredViewAsType(source, R.id.tv_date_has_data, "field 'tv_date_has_data'", TextView.class);
    target.tv_over_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_over_order_amount, "field 'tv_over_order_amount'", TextView.class);
    target.tv_over_order_num_data = Utils.findRequiredViewAsType(source, R.id.tv_over_order_num_data, "field 'tv_over_order_num_data'", TextView.class);
    target.tv_present = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'tv_present'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.layout_has_no_data = Utils.findRequiredViewAsType(source, R.id.layout_has_no_data, "field 'layout_has_no_data'", LinearLayout.class);
    target.tv_no_income_date = Utils.findRequiredViewAsType(source, R.id.tv_no_income_date, "field 'tv_no_income_date'", TextView.class);
    target.tv_no_income_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_income_tip, "field 'tv_no_income_tip'", TextView.class);
    target.layout_bill_charts = Utils.findRequiredViewAsType(source, R.id.layout_bill_charts, "field 'layout_bill_charts'", LinearLayout.class);
    // The view under this id must be a BarChart from the MPAndroidChart library or the typed
    // lookup throws. The same holds for income_barChat below.
    target.order_num_barChat = Utils.findRequiredViewAsType(source, R.id.order_num_barChat, "field 'order_num_barChat'", BarChart.class);
    target.ll_order_num = Utils.findRequiredViewAsType(source, R.id.ll_order_num, "field 'll_order_num'", LinearLayout.class);
    target.tv_income_name = Utils.findRequiredViewAsType(source, R.id.tv_income_name, "field 'tv_income_name'", TextView.class);
    target.tv_income_desc = Utils.findRequiredViewAsType(source, R.id.tv_income_desc, "field 'tv_income_desc'", TextView.class);
    target.income_barChat = Utils.findRequiredViewAsType(source, R.id.income_barChat, "field 'income_barChat'", BarChart.class);
    target.ll_income = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'll_income'", LinearLayout.class);
    target.tv_order_num_name = Utils.findRequiredViewAsType(source, R.id.tv_order_num_name, "field 'tv_order_num_name'", TextView.class);
    target.tv_order_num_desc = Utils.findRequiredViewAsType(source, R.id.tv_order_num_desc, "field 'tv_order_num_desc'", TextView.class);
    target.layout_tips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layout_tips'", LinearLayout.class);
    target.iv_ewm_left = Utils.findRequiredViewAsType(source, R.id.iv_ewm_left, "field 'iv_ewm_left'", ImageView.class);
    target.iv_ewm_right = Utils.findRequiredViewAsType(source, R.id.iv_ewm_right, "field 'iv_ewm_right'", ImageView.class);
    target.imv_share = Utils.findRequiredViewAsType(source, R.id.imv_share, "field 'imv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below act on the same
    // reference.
    T target = this.target;
    // A second unbind finds null here and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fields in the same order they were bound, so the activity keeps no view references
    // after unbind. A field added to the constructor needs a matching line here.
    target.activity_month_bill = null;
    target.ll_parent = null;
    target.view = null;
    target.tv_head_space = null;
    target.layout_has_data = null;
    target.iv_head = null;
    target.tv_city = null;
    target.tv_name = null;
    target.tv_year_and_team = null;
    target.tv_paiming = null;
    target.tv_income_dis = null;
    target.tv_date_has_data = null;
    target.tv_over_order_amount = null;
    target.tv_over_order_num_data = null;
    target.tv_present = null;
    target.iv_share = null;
    target.layout_has_no_data = null;
    target.tv_no_income_date = null;
    target.tv_no_income_tip = null;
    target.layout_bill_charts = null;
    target.order_num_barChat = null;
    target.ll_order_num = null;
    target.tv_income_name = null;
    target.tv_income_desc = null;
    target.income_barChat = null;
    target.ll_income = null;
    target.tv_order_num_name = null;
    target.tv_order_num_desc = null;
    target.layout_tips = null;
    target.iv_ewm_left = null;
    target.iv_ewm_right = null;
    target.imv_share = null;

    // Cleared last, so the check above fails on any later call.
    this.target = null;
  }
}
