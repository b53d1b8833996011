/*
 * Binds the seven view fields of WorkSpaceFragment from an inflated layout by resource id and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or is of another
 * type, naming the field in its message. unbind nulls every field and the stored target, so a
 * second call throws.
 */
package com.ixreren.worker.workSpace;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class WorkSpaceFragment_ViewBinding<T extends WorkSpaceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WorkSpaceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Looks each view up under the given root view; the quoted field description is used only in
    // the error message.
    target.monthPre = Utils.findRequiredViewAsType(source, R.id.month_pre, "field 'monthPre'", ImageView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.monthNext = Utils.findRequiredViewAsType(source, R.id.month_next, "field 'monthNext'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'mViewPager'", ViewPager.class);
    target.ll_paiqi = Utils.findRequiredViewAsType(source, R.id.ll_paiqi, "field 'll_paiqi'", LinearLayout.class);
    target.layout_error_order = Utils.findRequiredViewAsType(source, R.id.layout_error_order, "field 'layout_error_order'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so this check rejects any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.monthPre = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.monthNext = null;
    target.mViewPager = null;
    target.ll_paiqi = null;
    target.layout_error_order = null;

    this.target = null;
  }
}
