/*
 * Looks up OtherDisputeFragment's four view fields in the given root view when constructed.
 * unbind() sets them back to null and drops the target, so the fragment holds none of these views
 * afterwards.
 */
package com.ixreren.worker.dispute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherDisputeFragment_ViewBinding<T extends OtherDisputeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OtherDisputeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the layout
    // or the view is of another type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myorder_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvOrderNull = Utils.findRequiredViewAsType(source, R.id.tv_order_null, "field 'tvOrderNull'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.layout_other_type = Utils.findRequiredViewAsType(source, R.id.layout_other_type, "field 'layout_other_type'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.tvOrderNull = null;
    target.tv_no_data = null;
    target.layout_other_type = null;

    this.target = null;
  }
}
