/*
 * Binds the store activity's label and grid fields by id and clears them on unbind. Binding throws
 * if a view is missing, and unbind throws if called twice.
 */
package com.ixreren.worker.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class IntegralStoreActivity_ViewBinding<T extends IntegralStoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralStoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_lay_sharemp = Utils.findRequiredViewAsType(source, R.id.tv_lay_sharemp, "field 'tv_lay_sharemp'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; target becomes null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_lay_sharemp = null;
    target.gv = null;

    this.target = null;
  }
}
