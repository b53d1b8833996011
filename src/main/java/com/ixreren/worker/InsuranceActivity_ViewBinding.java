/*
 * Binds every annotated view field of InsuranceActivity by looking up its id in the given source
 * view and casting it to the field's type, and sets them all back to null in unbind. The
 * constructor must run before the activity touches its views, and unbind may run only once.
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

import views.MyListView;

public class InsuranceActivity_ViewBinding<T extends InsuranceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InsuranceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type; the quoted field
    // name identifies the failing field in the error.
    target.tv_insurance_content = Utils.findRequiredViewAsType(source, R.id.tv_insurance_content, "field 'tv_insurance_content'", TextView.class);
    target.tv_insurance_tip_title = Utils.findRequiredViewAsType(source, R.id.tv_insurance_tip_title, "field 'tv_insurance_tip_title'", TextView.class);
    target.tv_insurance_content_2 = Utils.findRequiredViewAsType(source, R.id.tv_insurance_content_2, "field 'tv_insurance_content_2'", TextView.class);
    target.ll_gzzrx = Utils.findRequiredViewAsType(source, R.id.ll_gzzrx, "field 'll_gzzrx'", LinearLayout.class);
    target.tv_gzzrx_num = Utils.findRequiredViewAsType(source, R.id.tv_gzzrx_num, "field 'tv_gzzrx_num'", TextView.class);
    target.ll_ywx = Utils.findRequiredViewAsType(source, R.id.ll_ywx, "field 'll_ywx'", LinearLayout.class);
    target.tv_ywx_num = Utils.findRequiredViewAsType(source, R.id.tv_ywx_num, "field 'tv_ywx_num'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.zhipai_layout = Utils.findRequiredViewAsType(source, R.id.zhipai_layout, "field 'zhipai_layout'", LinearLayout.class);
    target.zhipai_master_layout = Utils.findRequiredViewAsType(source, R.id.zhipai_master_layout, "field 'zhipai_master_layout'", RelativeLayout.class);
    target.workerNum = Utils.findRequiredViewAsType(source, R.id.workerNum, "field 'workerNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_insurance_content = null;
    target.tv_insurance_tip_title = null;
    target.tv_insurance_content_2 = null;
    target.ll_gzzrx = null;
    target.tv_gzzrx_num = null;
    target.ll_ywx = null;
    target.tv_ywx_num = null;
    target.listView = null;
    target.zhipai_layout = null;
    target.zhipai_master_layout = null;
    target.workerNum = null;

    // Dropping the reference lets the activity be collected and marks these bindings as cleared.
    this.target = null;
  }
}
