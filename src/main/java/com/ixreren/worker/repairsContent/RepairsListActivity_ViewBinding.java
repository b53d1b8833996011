/*
 * Binds a RepairsListActivity's list, add controls and tool summary views from a source view.
 * Clicks on three views, tv_add, iv_add and tv_add_tool, all go to onViewClicked(View), which
 * receives the clicked view as its argument. Each clickable view is kept in a private field so
 * unbind can clear its listener after nulling the ten activity fields. A second unbind throws.
 */
package com.ixreren.worker.repairsContent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import views.MyListView;

public class RepairsListActivity_ViewBinding<T extends RepairsListActivity> implements Unbinder {
  protected T target;

  /**
   * These three private fields hold the views for tv_add, iv_add and tv_add_tool, in that order,
   * and are used only by unbind.
   */
  private View view2131757340;

  private View view2131757341;

  private View view2131757342;

  @UiThread
  public RepairsListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131757340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field keeps the underscore name iv_add, and the error text names it too, so renaming the
    // activity field means changing this binding as well.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onViewClicked'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view2131757341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_tool, "field 'tvAddTool' and method 'onViewClicked'");
    target.tvAddTool = Utils.castView(view, R.id.tv_add_tool, "field 'tvAddTool'", TextView.class);
    view2131757342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views are bound after the listeners, so if one of them is missing the constructor
    // throws with the three listeners already set.
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvTools = Utils.findRequiredViewAsType(source, R.id.tv_tools, "field 'tvTools'", TextView.class);
    target.llToolsStr = Utils.findRequiredViewAsType(source, R.id.ll_tools_str, "field 'llToolsStr'", LinearLayout.class);
    target.tvToolsRemark = Utils.findRequiredViewAsType(source, R.id.tv_tools_remark, "field 'tvToolsRemark'", TextView.class);
    target.llTvtoolsRemark = Utils.findRequiredViewAsType(source, R.id.ll_tvtools_remark, "field 'llTvtoolsRemark'", LinearLayout.class);
    target.llTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'llTools'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv = null;
    target.tvAdd = null;
    target.iv_add = null;
    target.tvAddTool = null;
    target.llAdd = null;
    target.tvTools = null;
    target.llToolsStr = null;
    target.tvToolsRemark = null;
    target.llTvtoolsRemark = null;
    target.llTools = null;

    // Listeners are cleared in the order they were set; each one captured target.
    view2131757340.setOnClickListener(null);
    view2131757340 = null;
    view2131757341.setOnClickListener(null);
    view2131757341 = null;
    view2131757342.setOnClickListener(null);
    view2131757342 = null;

    this.target = null;
  }
}
