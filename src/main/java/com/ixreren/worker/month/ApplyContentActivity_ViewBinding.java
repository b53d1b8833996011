/*
 * Connects the fourteen views of an ApplyContentActivity layout to the activity's @BindView fields
 * and later releases them. The constructor looks up each id in the given root view and casts it to
 * the field's type. unbind clears target first and then sets every one of those fields back to
 * null, so none of them refers to a view afterwards.
 */
package com.ixreren.worker.month;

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

public class ApplyContentActivity_ViewBinding<T extends ApplyContentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyContentActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can reach and null the same fields later.
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the source layout or has another
    // type, so all fourteen views must exist there with these types.
    target.tv_status_title = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
    target.tv_status_remark = Utils.findRequiredViewAsType(source, R.id.tv_status_remark, "field 'tv_status_remark'", TextView.class);
    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tv_title_content'", TextView.class);
    target.tv_title_content_all = Utils.findRequiredViewAsType(source, R.id.tv_title_content_all, "field 'tv_title_content_all'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_input_name = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'tv_input_name'", TextView.class);
    target.tv_input_phone = Utils.findRequiredViewAsType(source, R.id.tv_input_phone, "field 'tv_input_phone'", TextView.class);
    target.li_mp_service = Utils.findRequiredViewAsType(source, R.id.li_mp_service, "field 'li_mp_service'", LinearLayout.class);
    target.tv_self_evaluate_detail = Utils.findRequiredViewAsType(source, R.id.tv_self_evaluate_detail, "field 'tv_self_evaluate_detail'", TextView.class);
    target.iv_right_area = Utils.findRequiredViewAsType(source, R.id.iv_right_area, "field 'iv_right_area'", ImageView.class);
    target.iv_right_self_evaluate = Utils.findRequiredViewAsType(source, R.id.iv_right_self_evaluate, "field 'iv_right_self_evaluate'", ImageView.class);
    target.layout_apply = Utils.findRequiredViewAsType(source, R.id.layout_apply, "field 'layout_apply'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second call throws IllegalStateException instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status_title = null;
    target.tv_status_remark = null;
    target.tv_title_content = null;
    target.tv_title_content_all = null;
    target.tv_more = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_input_name = null;
    target.tv_input_phone = null;
    target.li_mp_service = null;
    target.tv_self_evaluate_detail = null;
    target.iv_right_area = null;
    target.iv_right_self_evaluate = null;
    target.layout_apply = null;
  }
}
