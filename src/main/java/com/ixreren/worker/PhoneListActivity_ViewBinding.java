/*
 * Generated ButterKnife binder for PhoneListActivity: the constructor looks up each annotated view
 * in source by its id and stores it in the target's field, and unbind clears those fields and the
 * target reference.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import views.CustomRecyclerView;

public class PhoneListActivity_ViewBinding<T extends PhoneListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.tvPlistNum = Utils.findRequiredViewAsType(source, R.id.tv_plist_num, "field 'tvPlistNum'", TextView.class);
    target.edPlistSearch = Utils.findRequiredViewAsType(source, R.id.ed_plist_search, "field 'edPlistSearch'", EditText.class);
    target.lvPlistList = Utils.findRequiredViewAsType(source, R.id.lv_plist_list, "field 'lvPlistList'", CustomRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvPhonelistNull = Utils.findRequiredViewAsType(source, R.id.tv_phonelist_null, "field 'tvPhonelistNull'", TextView.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPlistNum = null;
    target.edPlistSearch = null;
    target.lvPlistList = null;
    target.mRefresh = null;
    target.tvPhonelistNull = null;
    target.viewPhone = null;

    this.target = null;
  }
}
