/*
 * Connects an ApplyDisputeActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up eighteen views by resource id under the given root view and stores each one
 * in the matching activity field. unbind later sets all of those fields back to null. The
 * constructor must run on the UI thread after the layout holding these ids has been set. unbind
 * may be called only once per binding.
 */
package com.ixreren.worker.dispute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import views.MyGridView;

public class ApplyDisputeActivity_ViewBinding<T extends ApplyDisputeActivity> implements Unbinder {
  /**
   * The activity whose fields receive the views. It becomes null after unbind, and unbind uses
   * that null to detect a repeated call.
   */
  protected T target;

  @UiThread
  public ApplyDisputeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_notice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layout_notice'", LinearLayout.class);
    target.icon_close = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'icon_close'", ImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.layout_order = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layout_order'", RelativeLayout.class);
    target.tv_dispute_title = Utils.findRequiredViewAsType(source, R.id.tv_dispute_title, "field 'tv_dispute_title'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_dispute_status = Utils.findRequiredViewAsType(source, R.id.tv_dispute_status, "field 'tv_dispute_status'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_order_address = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tv_order_address'", TextView.class);
    // The layout must declare MyGridView at both gv_pic and gv_add_pic, because the cast here
    // checks against that custom class rather than a plain GridView.
    target.gv_pic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gv_pic'", MyGridView.class);
    target.ll_get_red_bag = Utils.findRequiredViewAsType(source, R.id.ll_get_red_bag, "field 'll_get_red_bag'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_add_dispute_content_title = Utils.findRequiredViewAsType(source, R.id.tv_add_dispute_content_title, "field 'tv_add_dispute_content_title'", TextView.class);
    target.et_add_dispute_content = Utils.findRequiredViewAsType(source, R.id.et_add_dispute_content, "field 'et_add_dispute_content'", EditText.class);
    target.tv_add_dispute_pic_title = Utils.findRequiredViewAsType(source, R.id.tv_add_dispute_pic_title, "field 'tv_add_dispute_pic_title'", TextView.class);
    target.tv_add_dispute_pic_notice = Utils.findRequiredViewAsType(source, R.id.tv_add_dispute_pic_notice, "field 'tv_add_dispute_pic_notice'", TextView.class);
    target.gv_add_pic = Utils.findRequiredViewAsType(source, R.id.gv_add_pic, "field 'gv_add_pic'", MyGridView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or any call after the target has been released, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_notice = null;
    target.icon_close = null;
    target.tv_notice = null;
    target.layout_order = null;
    target.tv_dispute_title = null;
    target.tv_order_id = null;
    target.tv_dispute_status = null;
    target.tv_order_date = null;
    target.tv_order_address = null;
    target.gv_pic = null;
    target.ll_get_red_bag = null;
    target.tv_name = null;
    target.tv_add_dispute_content_title = null;
    target.et_add_dispute_content = null;
    target.tv_add_dispute_pic_title = null;
    target.tv_add_dispute_pic_notice = null;
    target.gv_add_pic = null;
    target.tv_submit = null;

    // The target is dropped last, so the null check above still catches a repeated call.
    this.target = null;
  }
}
