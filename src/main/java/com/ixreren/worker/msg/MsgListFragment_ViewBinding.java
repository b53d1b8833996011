/*
 * Binds nine views of the MsgListFragment layout: the list, its empty-state block, a refresh
 * container and a bottom bar of selection controls. Every lookup is required and runs in the
 * constructor, so the fragment's inflated layout must contain all nine ids with matching view
 * types, whatever their visibility. Unbind nulls each field and then the held fragment, and
 * calling it again throws.
 */
package com.ixreren.worker.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class MsgListFragment_ViewBinding<T extends MsgListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MsgListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Several field names differ from their ids, for example rvList from rv_list and tvSetRead
    // from tv_set_Read; the id's mixed casing must match the layout exactly.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.no_msg = Utils.findRequiredViewAsType(source, R.id.no_msg, "field 'no_msg'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutMessageBottom = Utils.findRequiredViewAsType(source, R.id.layout_message_bottom, "field 'layoutMessageBottom'", LinearLayout.class);
    target.isAllCheck = Utils.findRequiredViewAsType(source, R.id.isAllCheck, "field 'isAllCheck'", ImageView.class);
    target.tvSetRead = Utils.findRequiredViewAsType(source, R.id.tv_set_Read, "field 'tvSetRead'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.ll_allCheck = Utils.findRequiredViewAsType(source, R.id.ll_allCheck, "field 'll_allCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.no_msg = null;
    target.tv = null;
    target.mSwipeRefreshLayout = null;
    target.layoutMessageBottom = null;
    target.isAllCheck = null;
    target.tvSetRead = null;
    target.tvDelete = null;
    target.ll_allCheck = null;

    // After this the fragment no longer references these views, which a fragment may outlive.
    this.target = null;
  }
}
