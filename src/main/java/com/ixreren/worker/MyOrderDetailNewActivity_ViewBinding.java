/*
 * Binds the newer order-detail screen's lazy pager, three radio buttons inside a NestRadioGroup, a
 * share label and a top view onto MyOrderDetailNewActivity. unbind nulls them, and only a single
 * call succeeds.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import views.LazyViewPager;
import views.NestRadioGroup;

public class MyOrderDetailNewActivity_ViewBinding<T extends MyOrderDetailNewActivity> implements Unbinder {
    protected T target;
    @UiThread
    public MyOrderDetailNewActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The layout element must be a LazyViewPager or a subclass of it; a plain ViewPager at
        // this id fails the cast.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LazyViewPager.class);
        target.rb_order_message = Utils.findRequiredViewAsType(source, R.id.rb_order_message, "field 'rb_order_message'", RadioButton.class);
        target.rb_order_insurance = Utils.findRequiredViewAsType(source, R.id.rb_order_insurance, "field 'rb_order_insurance'", RadioButton.class);
        target.rb_order_pic = Utils.findRequiredViewAsType(source, R.id.rb_order_pic, "field 'rb_order_pic'", RadioButton.class);
        target.rg_my_order_detail = Utils.findRequiredViewAsType(source, R.id.rg_my_order_detail, "field 'rg_my_order_detail'", NestRadioGroup.class);
        target.tv_lay_sharemp = Utils.findRequiredViewAsType(source, R.id.tv_lay_sharemp, "field 'tv_lay_sharemp'", TextView.class);
        // This is an untyped lookup, so only the id's presence is checked.
        target.View_top = Utils.findRequiredView(source, R.id.View_top, "field 'View_top'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.rb_order_message = null;
        target.rb_order_insurance = null;
        target.rb_order_pic = null;
        target.rg_my_order_detail = null;
        target.tv_lay_sharemp = null;
        target.View_top = null;

        this.target = null;
    }
}
