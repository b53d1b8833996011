/*
 * Generated ButterKnife binder for TiXianZhiFuBaoActivity: the constructor copies each view named
 * by an id in source into the matching activity field, and unbind nulls those fields and clears
 * target.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TiXianZhiFuBaoActivity_ViewBinding<T extends TiXianZhiFuBaoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TiXianZhiFuBaoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so the layout must contain all five ids.
    target.edTxName = Utils.findRequiredViewAsType(source, R.id.ed_tx_name, "field 'edTxName'", EditText.class);
    target.edTxZfb = Utils.findRequiredViewAsType(source, R.id.ed_tx_zfb, "field 'edTxZfb'", EditText.class);
    target.tvTxNum = Utils.findRequiredViewAsType(source, R.id.tv_tx_num, "field 'tvTxNum'", TextView.class);
    target.tvTxOk = Utils.findRequiredViewAsType(source, R.id.tv_tx_ok, "field 'tvTxOk'", TextView.class);
    target.viewTx = Utils.findRequiredView(source, R.id.view_tx, "field 'viewTx'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edTxName = null;
    target.edTxZfb = null;
    target.tvTxNum = null;
    target.tvTxOk = null;
    target.viewTx = null;

    this.target = null;
  }
}
