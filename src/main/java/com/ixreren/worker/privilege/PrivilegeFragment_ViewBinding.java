/*
 * Fills PrivilegeFragment's ImageView, TextView, LinearLayout and RecyclerView fields from the
 * root view it is handed; unbind nulls them and then the fragment reference.
 */
package com.ixreren.worker.privilege;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds the four views of PrivilegeFragment inside the fragment's inflated layout.
 */
public class PrivilegeFragment_ViewBinding<T extends PrivilegeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PrivilegeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Several field names differ from their ids (tvNoData from tv_no_data, nullData from
    // null_data, rvQy from rv_qy), and error messages quote the field name.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
    target.rvQy = Utils.findRequiredViewAsType(source, R.id.rv_qy, "field 'rvQy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv = null;
    target.tvNoData = null;
    target.nullData = null;
    target.rvQy = null;

    // Dropping the fragment reference here stops this binding from holding the fragment after its
    // views are released.
    this.target = null;
  }
}
