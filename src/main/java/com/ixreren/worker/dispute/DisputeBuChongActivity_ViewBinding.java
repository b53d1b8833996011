/*
 * Connects DisputeBuChongActivity's annotated view fields to the views of its layout, and clears
 * them again. The constructor looks up each view by id in source and assigns it with a type cast.
 * Utils.findRequiredViewAsType fails with an exception naming the field if a view is absent or of
 * the wrong type. unbind sets those fields to null and drops the target, so the activity must not
 * use them afterwards.
 */
package com.ixreren.worker.dispute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import views.MyGridView;

public class DisputeBuChongActivity_ViewBinding<T extends DisputeBuChongActivity> implements Unbinder {
  /**
   * Held only until unbind.
   */
  protected T target;

  @UiThread
  public DisputeBuChongActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.layout_notice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layout_notice'", LinearLayout.class);
    target.icon_close = Utils.findRequiredViewAsType(source, R.id.icon_close, "field 'icon_close'", ImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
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
    // A second unbind call throws, since the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_notice = null;
    target.icon_close = null;
    target.tv_notice = null;
    target.tv_add_dispute_content_title = null;
    target.et_add_dispute_content = null;
    target.tv_add_dispute_pic_title = null;
    target.tv_add_dispute_pic_notice = null;
    target.gv_add_pic = null;
    target.tv_submit = null;

    this.target = null;
  }
}
