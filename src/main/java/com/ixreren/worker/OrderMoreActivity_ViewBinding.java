/*
 * Looks up ten views by id in the inflated source view and stores them in the activity's fields,
 * then clears them again on unbind. The constructor must run on the UI thread after the layout
 * exists. unbind() may run only once. Because of @CallSuper, any subclass that overrides unbind
 * must call it.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import views.CustomGridView;

public class OrderMoreActivity_ViewBinding<T extends OrderMoreActivity> implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind() sets it to null, which also marks the
   * binding as spent.
   */
  protected T target;

  @UiThread
  public OrderMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted field name is used in that error message.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.ImvMoreDel = Utils.findRequiredViewAsType(source, R.id.imv_more_del, "field 'ImvMoreDel'", ImageView.class);
    target.tvMoreScancel = Utils.findRequiredViewAsType(source, R.id.tv_more_scancel, "field 'tvMoreScancel'", TextView.class);
    target.gvMoreStatues = Utils.findRequiredViewAsType(source, R.id.gv_more_statues, "field 'gvMoreStatues'", CustomGridView.class);
    target.rvMoreList = Utils.findRequiredViewAsType(source, R.id.rv_more_list, "field 'rvMoreList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_more_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    // tvMoreNull is looked up as a LinearLayout, so the activity field must be of a type that
    // accepts a LinearLayout.
    target.tvMoreNull = Utils.findRequiredViewAsType(source, R.id.tv_more_null, "field 'tvMoreNull'", LinearLayout.class);
    target.liMoreSearch = Utils.findRequiredViewAsType(source, R.id.li_more_search, "field 'liMoreSearch'", LinearLayout.class);
    target.tvMoreStart = Utils.findRequiredViewAsType(source, R.id.tv_more_start, "field 'tvMoreStart'", TextView.class);
    target.tvMoreEnd = Utils.findRequiredViewAsType(source, R.id.tv_more_end, "field 'tvMoreEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views, so they can be collected
    // with the layout.
    target.edSearch = null;
    target.ImvMoreDel = null;
    target.tvMoreScancel = null;
    target.gvMoreStatues = null;
    target.rvMoreList = null;
    target.mRefresh = null;
    target.tvMoreNull = null;
    target.liMoreSearch = null;
    target.tvMoreStart = null;
    target.tvMoreEnd = null;

    this.target = null;
  }
}
