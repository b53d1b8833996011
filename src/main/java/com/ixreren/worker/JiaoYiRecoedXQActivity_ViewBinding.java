/*
 * Connects the detail screen's fields to the views of its inflated layout, ButterKnife style. The
 * constructor looks up each required view by id in the source view and assigns it to the target
 * activity. unbind clears those fields and drops the target.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JiaoYiRecoedXQActivity_ViewBinding<T extends JiaoYiRecoedXQActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null; a null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public JiaoYiRecoedXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so the
    // layout must contain all seven views.
    target.tvJyxqType = Utils.findRequiredViewAsType(source, R.id.tv_jyxq_type, "field 'tvJyxqType'", TextView.class);
    target.tvJyxqMoney = Utils.findRequiredViewAsType(source, R.id.tv_jyxq_money, "field 'tvJyxqMoney'", TextView.class);
    target.layout_content_bottom = Utils.findRequiredViewAsType(source, R.id.layout_content_bottom, "field 'layout_content_bottom'", LinearLayout.class);
    target.layout_order = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layout_order'", RelativeLayout.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvJyxqType = null;
    target.tvJyxqMoney = null;
    target.layout_content_bottom = null;
    target.layout_order = null;
    target.tv_order_type = null;
    target.tv_order_id = null;
    target.tv_look = null;

    // Releasing the target lets the activity be collected and arms the double-unbind check.
    this.target = null;
  }
}
