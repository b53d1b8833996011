/*
 * Binds and unbinds the header, notice and pager views of DisputeApplyListActivity through
 * ButterKnife. Each found view is written directly into the activity's non-private fields, and
 * unbind clears them all again.
 */
package com.ixreren.worker.dispute;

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

public class DisputeApplyListActivity_ViewBinding<T extends DisputeApplyListActivity> implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * Each lookup throws IllegalStateException when its id is missing from source or, for typed
   * lookups, when the view has another class. line_left and line_right are plain Views, so they
   * skip the class check.
   */
  @UiThread
  public DisputeApplyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_tab_left = Utils.findRequiredViewAsType(source, R.id.rl_tab_left, "field 'rl_tab_left'", RelativeLayout.class);
    target.tv_num_left = Utils.findRequiredViewAsType(source, R.id.tv_num_left, "field 'tv_num_left'", TextView.class);
    target.tv_name_left = Utils.findRequiredViewAsType(source, R.id.tv_name_left, "field 'tv_name_left'", TextView.class);
    target.line_left = Utils.findRequiredView(source, R.id.line_left, "field 'line_left'");
    target.rl_tab_right = Utils.findRequiredViewAsType(source, R.id.rl_tab_right, "field 'rl_tab_right'", RelativeLayout.class);
    target.tv_num_right = Utils.findRequiredViewAsType(source, R.id.tv_num_right, "field 'tv_num_right'", TextView.class);
    target.tv_name_right = Utils.findRequiredViewAsType(source, R.id.tv_name_right, "field 'tv_name_right'", TextView.class);
    target.line_right = Utils.findRequiredView(source, R.id.line_right, "field 'line_right'");
    target.layout_notice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layout_notice'", LinearLayout.class);
    target.icon_close = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'icon_close'", ImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Single use: the first call clears every field and the target, and a second call throws because
   * target is then null. Subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_tab_left = null;
    target.tv_num_left = null;
    target.tv_name_left = null;
    target.line_left = null;
    target.rl_tab_right = null;
    target.tv_num_right = null;
    target.tv_name_right = null;
    target.line_right = null;
    target.layout_notice = null;
    target.icon_close = null;
    target.tv_notice = null;
    target.viewPager = null;

    this.target = null;
  }
}
