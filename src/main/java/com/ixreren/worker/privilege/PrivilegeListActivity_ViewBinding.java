/*
 * Fills the activity's annotated view fields from a root view and routes clicks on the two header
 * layouts to onViewClicked; unbind undoes all of this. The constructor looks up each id and fails
 * when a required view is missing or has the wrong type. It also keeps the two clickable views so
 * unbind can remove their listeners. unbind works once; a second call throws because target has
 * already been cleared.
 */
package com.ixreren.worker.privilege;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.flyco.tablayout.SlidingTabLayout;

public class PrivilegeListActivity_ViewBinding<T extends PrivilegeListActivity> implements Unbinder {
  protected T target;

  private View llByqyView;

  private View llMyqyView;

  @UiThread
  public PrivilegeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
    target.tvByqy = Utils.findRequiredViewAsType(source, R.id.tv_byqy, "field 'tvByqy'", TextView.class);
    target.lineByqy = Utils.findRequiredView(source, R.id.line_byqy, "field 'lineByqy'");
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.ll_byqy, "field 'llByqy' and method 'onViewClicked'");
    target.llByqy = Utils.castView(view, R.id.ll_byqy, "field 'llByqy'", LinearLayout.class);
    llByqyView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
    // onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyqy = Utils.findRequiredViewAsType(source, R.id.tv_myqy, "field 'tvMyqy'", TextView.class);
    target.lineMyqy = Utils.findRequiredView(source, R.id.line_myqy, "field 'lineMyqy'");
    view = Utils.findRequiredView(source, R.id.ll_myqy, "field 'llMyqy' and method 'onViewClicked'");
    target.llMyqy = Utils.castView(view, R.id.ll_myqy, "field 'llMyqy'", LinearLayout.class);
    llMyqyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityPrivilegeList = Utils.findRequiredViewAsType(source, R.id.activity_privilege_list, "field 'activityPrivilegeList'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvLayBack = null;
    target.tvByqy = null;
    target.lineByqy = null;
    target.llByqy = null;
    target.tvMyqy = null;
    target.lineMyqy = null;
    target.llMyqy = null;
    target.activityPrivilegeList = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous click handlers.
    llByqyView.setOnClickListener(null);
    llByqyView = null;
    llMyqyView.setOnClickListener(null);
    llMyqyView = null;

    this.target = null;
  }
}
