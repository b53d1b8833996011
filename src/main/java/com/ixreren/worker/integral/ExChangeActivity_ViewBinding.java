/*
 * Looks up all of the activity's views from a root view in one pass and attaches no listeners, so
 * unbind only has to null the fields and then target. Each lookup goes through ButterKnife's
 * Utils, which throws IllegalStateException naming the field when the id is absent or the view has
 * another type. The constructor therefore stops at the first mismatch.
 */
package com.ixreren.worker.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds the eleven views of ExChangeActivity; layout_title is bound as a plain View.
 */
public class ExChangeActivity_ViewBinding<T extends ExChangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExChangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
    // radio_group is cast to RecyclerView, so the layout must hold a RecyclerView or a subclass
    // under that id.
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RecyclerView.class);
    target.layout_size = Utils.findRequiredViewAsType(source, R.id.layout_size, "field 'layout_size'", RelativeLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity drop its view references while it lives on. No
    // listeners need removing because none were set.
    target.tv_name = null;
    target.tv_remark = null;
    target.tv_size = null;
    target.iv = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;
    target.layout_title = null;
    target.radio_group = null;
    target.layout_size = null;
    target.tv_area = null;

    this.target = null;
  }
}
