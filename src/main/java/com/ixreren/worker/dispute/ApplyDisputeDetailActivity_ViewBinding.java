/*
 * Fills the view fields of an ApplyDisputeDetailActivity from a view tree and later clears them,
 * following ButterKnife's Unbinder contract. The constructor looks up each required view by its
 * layout id and writes it straight into the target's fields, so those fields must stay non-private
 * and keep these names and types. unbind undoes every assignment and then drops the target, so
 * each instance supports one bind followed by one unbind.
 */
package com.ixreren.worker.dispute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import views.MyGridView;

public class ApplyDisputeDetailActivity_ViewBinding<T extends ApplyDisputeDetailActivity> implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and unbind uses that
   * null to detect a second call.
   */
  protected T target;

  /**
   * Each lookup throws IllegalStateException, with the quoted field description in its message,
   * when the id is absent from source or the found view is not of the requested class. The first
   * failure stops binding, so fields assigned before it stay set and later ones stay unset.
   */
  @UiThread
  public ApplyDisputeDetailActivity_ViewBinding(T target, View source) {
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
    target.gv_pic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'gv_pic'", MyGridView.class);
    target.ll_get_red_bag = Utils.findRequiredViewAsType(source, R.id.ll_get_red_bag, "field 'll_get_red_bag'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.layout_dispute_content = Utils.findRequiredViewAsType(source, R.id.layout_dispute_content, "field 'layout_dispute_content'", LinearLayout.class);
    target.tv_dispute_content_title = Utils.findRequiredViewAsType(source, R.id.tv_dispute_content_title, "field 'tv_dispute_content_title'", TextView.class);
    // The field tv_dispute_content is filled from the view whose id is tv_add_dispute_content.
    // Renaming either the field or that layout id means updating this line to match.
    target.tv_dispute_content = Utils.findRequiredViewAsType(source, R.id.tv_add_dispute_content, "field 'tv_dispute_content'", TextView.class);
    // v_dispute_detail_content, like v_dispute__add_pic below, is typed as a plain View, so it is
    // found without a class check.
    target.v_dispute_detail_content = Utils.findRequiredView(source, R.id.v_dispute_detail_content, "field 'v_dispute_detail_content'");
    target.layout_pic = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'layout_pic'", LinearLayout.class);
    target.tv_add_dispute_pic_title = Utils.findRequiredViewAsType(source, R.id.tv_add_dispute_pic_title, "field 'tv_add_dispute_pic_title'", TextView.class);
    target.tv_add_dispute_pic_notice = Utils.findRequiredViewAsType(source, R.id.tv_add_dispute_pic_notice, "field 'tv_add_dispute_pic_notice'", TextView.class);
    target.gv_add_pic = Utils.findRequiredViewAsType(source, R.id.gv_add_pic, "field 'gv_add_pic'", MyGridView.class);
    target.v_dispute__add_pic = Utils.findRequiredView(source, R.id.v_dispute__add_pic, "field 'v_dispute__add_pic'");
    target.ll_progress_layout = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'll_progress_layout'", LinearLayout.class);
    target.tv_dispute_progress_title = Utils.findRequiredViewAsType(source, R.id.tv_dispute_progress_title, "field 'tv_dispute_progress_title'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.tv_buchong = Utils.findRequiredViewAsType(source, R.id.tv_buchong, "field 'tv_buchong'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field means the activity no longer refers to the old view tree after
    // unbinding. Any field read after this point is null.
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
    target.iv_right = null;
    target.layout_dispute_content = null;
    target.tv_dispute_content_title = null;
    target.tv_dispute_content = null;
    target.v_dispute_detail_content = null;
    target.layout_pic = null;
    target.tv_add_dispute_pic_title = null;
    target.tv_add_dispute_pic_notice = null;
    target.gv_add_pic = null;
    target.v_dispute__add_pic = null;
    target.ll_progress_layout = null;
    target.tv_dispute_progress_title = null;
    target.ll_progress = null;
    target.layout_bottom = null;
    target.tv_buchong = null;
    target.tv_close = null;

    // Clearing target last is what makes the guard above throw on any later call.
    this.target = null;
  }
}
