/*
 * Binds DaoHangActivity's four @BindView fields from the source view by resource id, checking each
 * view's class, and clears them on unbind. The ButterKnife.bind(this) call in the activity's
 * onCreate leads here. unbind works once; a second call finds the target already null and throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DaoHangActivity_ViewBinding<T extends DaoHangActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DaoHangActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_return = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'iv_return'", ImageView.class);
    target.tv_address_title = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tv_address_title'", TextView.class);
    target.tv_address_content = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'tv_address_content'", TextView.class);
    target.tv_daohang = Utils.findRequiredViewAsType(source, R.id.tv_daohang, "field 'tv_daohang'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_return = null;
    target.tv_address_title = null;
    target.tv_address_content = null;
    target.tv_daohang = null;

    // The target is nulled last, so the guard above fires on a repeated call.
    this.target = null;
  }
}
