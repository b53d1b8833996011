/*
 * Looks up each view field of MyMessageActicity by id inside a source view and assigns it, then
 * clears those fields again on unbind. The lookups need the layout to be in place already, and
 * each required lookup throws if its view is missing or has another type.
 */
package com.ixreren.worker.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMessageActicity_ViewBinding<T extends MyMessageActicity> implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which marks the binding as
   * released.
   */
  protected T target;

  @UiThread
  public MyMessageActicity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMymess = Utils.findRequiredViewAsType(source, R.id.rv_mymess, "field 'rvMymess'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_mymess_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.rbMessAll = Utils.findRequiredViewAsType(source, R.id.rb_mess_all, "field 'rbMessAll'", RadioButton.class);
    target.rbMessOrder = Utils.findRequiredViewAsType(source, R.id.rb_mess_order, "field 'rbMessOrder'", RadioButton.class);
    target.rbMessCompany = Utils.findRequiredViewAsType(source, R.id.rb_mess_company, "field 'rbMessCompany'", RadioButton.class);
    target.rbMessSystem = Utils.findRequiredViewAsType(source, R.id.rb_mess_system, "field 'rbMessSystem'", RadioButton.class);
    target.tvMessNull = Utils.findRequiredViewAsType(source, R.id.tv_mess_null, "field 'tvMessNull'", TextView.class);
    // viewMess is declared as a plain View, so it needs no type check.
    target.viewMess = Utils.findRequiredView(source, R.id.view_mess, "field 'viewMess'");
    target.tvLayTitle = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tvLayTitle'", TextView.class);
    target.imvLayDel = Utils.findRequiredViewAsType(source, R.id.imv_lay_del, "field 'imvLayDel'", ImageView.class);
    target.imvSet = Utils.findRequiredViewAsType(source, R.id.imv_set, "field 'imvSet'", ImageView.class);
    target.tvLaySet = Utils.findRequiredViewAsType(source, R.id.tv_lay_set, "field 'tvLaySet'", LinearLayout.class);
    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the bound views.
    target.rvMymess = null;
    target.mRefresh = null;
    target.rbMessAll = null;
    target.rbMessOrder = null;
    target.rbMessCompany = null;
    target.rbMessSystem = null;
    target.tvMessNull = null;
    target.viewMess = null;
    target.tvLayTitle = null;
    target.imvLayDel = null;
    target.imvSet = null;
    target.tvLaySet = null;
    target.imvLayBack = null;

    this.target = null;
  }
}
