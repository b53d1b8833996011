/*
 * Binds the activity's five annotated view fields to their views by id, and clears them again on
 * unbind.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class JiaoYiListNewActivity_ViewBinding<T extends JiaoYiListNewActivity> implements Unbinder {
  /**
   * Held only until unbind, which sets it back to null.
   */
  protected T target;

  @UiThread
  public JiaoYiListNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type to exist; the quoted string names the
    // field in the error raised otherwise.
    target.lauout_select = Utils.findRequiredViewAsType(source, R.id.lauout_select, "field 'lauout_select'", LinearLayout.class);
    target.iv_calendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'iv_calendar'", ImageView.class);
    target.rvJyrecord = Utils.findRequiredViewAsType(source, R.id.rv_jyrecord, "field 'rvJyrecord'", StickyListHeadersListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_jyrecord_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvJyrecordNull = Utils.findRequiredViewAsType(source, R.id.tv_jyrecord_null, "field 'tvJyrecordNull'", TextView.class);
  }

  /**
   * Nulls every bound field and drops the target, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lauout_select = null;
    target.iv_calendar = null;
    target.rvJyrecord = null;
    target.mRefresh = null;
    target.tvJyrecordNull = null;

    this.target = null;
  }
}
