/*
 * Binds the detail activity's view fields to views looked up by id inside a source view, and
 * clears them again on unbind. The constructor assigns each field through
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type. unbind
 * nulls the same fields and drops the target, so it can succeed only once.
 */
package com.ixreren.worker.integral;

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

public class ExChangeRecordDetailActivity_ViewBinding<T extends ExChangeRecordDetailActivity> implements Unbinder {
  /**
   * Holds the target until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ExChangeRecordDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field, which appears in the error when the id is
    // missing from source or the view has another type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.layout_size = Utils.findRequiredViewAsType(source, R.id.layout_size, "field 'layout_size'", RelativeLayout.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.li_size = Utils.findRequiredViewAsType(source, R.id.li_size, "field 'li_size'", LinearLayout.class);
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    target.tv_person_phone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tv_person_phone'", TextView.class);
    target.tv_person_address = Utils.findRequiredViewAsType(source, R.id.tv_person_address, "field 'tv_person_address'", TextView.class);
    target.tv_post_number = Utils.findRequiredViewAsType(source, R.id.tv_post_number, "field 'tv_post_number'", TextView.class);
    target.tv_post_content = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tv_post_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_remark = null;
    target.iv = null;
    target.layout_size = null;
    target.tv_size = null;
    target.li_size = null;
    target.tv_person_name = null;
    target.tv_person_phone = null;
    target.tv_person_address = null;
    target.tv_post_number = null;
    target.tv_post_content = null;

    // Clearing target last makes the check above fail on any later call.
    this.target = null;
  }
}
