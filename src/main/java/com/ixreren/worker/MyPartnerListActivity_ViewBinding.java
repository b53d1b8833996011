/*
 * ButterKnife view binding for MyPartnerListActivity. The constructor finds four required views in
 * the given root and assigns them to the activity's fields, and unbind sets those fields back to
 * null. Each instance can be unbound only once, because a second call throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import views.CustomRecyclerView;

public class MyPartnerListActivity_ViewBinding<T extends MyPartnerListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPartnerListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequired lookups throw if the layout lacks the id or if the view has the wrong type.
    target.lvMypartnerList = Utils.findRequiredViewAsType(source, R.id.lv_mypartner_list, "field 'lvMypartnerList'", CustomRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_mypartner_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.viewPartner = Utils.findRequiredView(source, R.id.view_partner, "field 'viewPartner'");
    target.tvMypartnerNull = Utils.findRequiredViewAsType(source, R.id.tv_mypartner_null, "field 'tvMypartnerNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a repeat call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMypartnerList = null;
    target.mRefresh = null;
    target.viewPartner = null;
    target.tvMypartnerNull = null;

    this.target = null;
  }
}
