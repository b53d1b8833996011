/*
 * Binds the activity's annotated view fields to views in an inflated layout and releases them
 * later. The constructor looks up six required views by id and casts each into its field. unbind
 * nulls the same fields and clears target, so a second call throws.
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

public class JiaoYiListActivity_ViewBinding<T extends JiaoYiListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JiaoYiListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in its message.
    target.lauout_select = Utils.findRequiredViewAsType(source, R.id.lauout_select, "field 'lauout_select'", LinearLayout.class);
    target.iv_calendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'iv_calendar'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.rvJyrecord = Utils.findRequiredViewAsType(source, R.id.rv_jyrecord, "field 'rvJyrecord'", StickyListHeadersListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_jyrecord_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvJyrecordNull = Utils.findRequiredViewAsType(source, R.id.tv_jyrecord_null, "field 'tvJyrecordNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lauout_select = null;
    target.iv_calendar = null;
    target.tv_date = null;
    target.rvJyrecord = null;
    target.mRefresh = null;
    target.tvJyrecordNull = null;

    this.target = null;
  }
}
