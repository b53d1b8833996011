/*
 * Binds the order-detail screen's status, insurance, picture and data buttons, their icons and
 * labels, a share label and a ViewPager onto MyOrderDetailActivity fields. unbind releases them.
 * The lifecycle is the same: construct once on the UI thread, then unbind once, after which a
 * further call throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyOrderDetailActivity_ViewBinding<T extends MyOrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no cast, so this element may be any view class,
    // but the id must still exist or an IllegalStateException is thrown.
    target.View_top = Utils.findRequiredView(source, R.id.View_top, "field 'View_top'");
    target.li_button_statues = Utils.findRequiredViewAsType(source, R.id.li_button_statues, "field 'li_button_statues'", LinearLayout.class);
    target.imv_order_statues = Utils.findRequiredViewAsType(source, R.id.imv_order_statues, "field 'imv_order_statues'", ImageView.class);
    target.tv_button_status = Utils.findRequiredViewAsType(source, R.id.tv_button_status, "field 'tv_button_status'", TextView.class);
    // The cast requires a RelativeLayout here, whatever the field's prefix suggests; a layout that
    // uses another container for this id fails at bind time.
    target.li_btn_insurance = Utils.findRequiredViewAsType(source, R.id.li_btn_insurance, "field 'li_btn_insurance'", RelativeLayout.class);
    target.imv_order_insurance = Utils.findRequiredViewAsType(source, R.id.imv_order_insurance, "field 'imv_order_insurance'", ImageView.class);
    target.tv_botton_insurance = Utils.findRequiredViewAsType(source, R.id.tv_botton_insurance, "field 'tv_botton_insurance'", TextView.class);
    target.re_button_pics = Utils.findRequiredViewAsType(source, R.id.re_button_pics, "field 're_button_pics'", RelativeLayout.class);
    target.imv_order_pic = Utils.findRequiredViewAsType(source, R.id.imv_order_pic, "field 'imv_order_pic'", ImageView.class);
    target.tv_botton_pics = Utils.findRequiredViewAsType(source, R.id.tv_botton_pics, "field 'tv_botton_pics'", TextView.class);
    target.li_button_data = Utils.findRequiredViewAsType(source, R.id.li_button_data, "field 'li_button_data'", LinearLayout.class);
    target.imv_order_data = Utils.findRequiredViewAsType(source, R.id.imv_order_data, "field 'imv_order_data'", ImageView.class);
    target.tv_button_data = Utils.findRequiredViewAsType(source, R.id.tv_button_data, "field 'tv_button_data'", TextView.class);
    target.tv_lay_sharemp = Utils.findRequiredViewAsType(source, R.id.tv_lay_sharemp, "field 'tv_lay_sharemp'", TextView.class);
    // The id and the field name differ, and the description names the field, so an error for a
    // missing id mentions viewPager rather than the id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.my_order_detail_viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a repeated unbind; target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.View_top = null;
    target.li_button_statues = null;
    target.imv_order_statues = null;
    target.tv_button_status = null;
    target.li_btn_insurance = null;
    target.imv_order_insurance = null;
    target.tv_botton_insurance = null;
    target.re_button_pics = null;
    target.imv_order_pic = null;
    target.tv_botton_pics = null;
    target.li_button_data = null;
    target.imv_order_data = null;
    target.tv_button_data = null;
    target.tv_lay_sharemp = null;
    target.viewPager = null;

    // Dropped last, so a second unbind reaches the guard and throws.
    this.target = null;
  }
}
