/*
 * Looks up ten child views of the given root by id, casts each to its widget type and stores it in
 * a field of the activity, then sets all those fields back to null on unbind. The constructor must
 * run on the UI thread once the layout exists. unbind can run only once per binding: it clears
 * target, and a second call throws.
 */
package com.ixreren.worker.MyInsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import kankan.wheel.widget.WheelView;

/**
 * Binds the date picker's month arrows, hour wheel, calendar pager and texts.
 */
public class ConstructionTimeSelectActivity_ViewBinding<T extends ConstructionTimeSelectActivity> implements Unbinder {
  /**
   * Null once unbind has run; unbind relies on this to refuse a second call.
   */
  protected T target;

  @UiThread
  public ConstructionTimeSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id fails here with the quoted field name in the error, so every id below must
    // exist in the activity's layout.
    target.monthPre = Utils.findRequiredViewAsType(source, R.id.month_pre, "field 'monthPre'", ImageView.class);
    target.monthNext = Utils.findRequiredViewAsType(source, R.id.month_next, "field 'monthNext'", ImageView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.idHour = Utils.findRequiredViewAsType(source, R.id.id_hour, "field 'idHour'", WheelView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'mViewPager'", ViewPager.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_notice_value = Utils.findRequiredViewAsType(source, R.id.tv_notice_value, "field 'tv_notice_value'", TextView.class);
    target.etDays = Utils.findRequiredViewAsType(source, R.id.et_days, "field 'etDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.monthPre = null;
    target.monthNext = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.idHour = null;
    target.mViewPager = null;
    target.tv_unit = null;
    target.tv_content = null;
    target.tv_notice_value = null;
    target.etDays = null;

    // Clearing target last lets the null check above catch a repeated unbind.
    this.target = null;
  }
}
