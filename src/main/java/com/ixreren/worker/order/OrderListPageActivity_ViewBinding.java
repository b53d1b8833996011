/*
 * Binds fourteen views of OrderListPageActivity: a tab strip and a pager, text views for a notice
 * and for reset and confirm, a grid, a selector row with its text, a search box with its two
 * icons, a list, and two plain views. The constructor resolves each id against the given root at
 * once, so every one must be present. Unbind nulls them all and then the activity, and a second
 * unbind throws.
 */
package com.ixreren.worker.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import views.MyGridView;
import views.MyListView;

/**
 * Binds the views of OrderListPageActivity. The clicks are set in code, not here.
 */
public class OrderListPageActivity_ViewBinding<T extends OrderListPageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListPageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The tab strip comes from id tab_order, not from an id named like the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_order_gps_notice = Utils.findRequiredViewAsType(source, R.id.tv_order_gps_notice, "field 'tv_order_gps_notice'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    // Bound with findRequiredView rather than the typed form, so any view class is accepted and
    // the field holds it as a plain View; viewPhone below is bound the same way.
    target.bg_view = Utils.findRequiredView(source, R.id.bg_view, "field 'bg_view'");
    // The typed lookup also checks the project view classes, MyGridView here and MyListView below,
    // so a plain GridView or ListView at these ids would fail the cast.
    target.gv_pingpai = Utils.findRequiredViewAsType(source, R.id.gv_pingpai, "field 'gv_pingpai'", MyGridView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.iv_et_del = Utils.findRequiredViewAsType(source, R.id.iv_et_del, "field 'iv_et_del'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.lv_city = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lv_city'", MyListView.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_order_gps_notice = null;
    target.tv_reset = null;
    target.tv_confirm = null;
    target.bg_view = null;
    target.gv_pingpai = null;
    target.ll_select = null;
    target.tv_select = null;
    target.iv_et_del = null;
    target.et_search = null;
    target.iv_search = null;
    target.lv_city = null;
    target.viewPhone = null;

    this.target = null;
  }
}
