/*
 * Binds ZhipaiMasterActivity's zhipai_gridview. The constructor finds the view in the source and
 * fails if it is absent or is not a GridView. unbind clears the field and the target, and a second
 * unbind throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZhipaiMasterActivity_ViewBinding<T extends ZhipaiMasterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhipaiMasterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.zhipai_gridview = Utils.findRequiredViewAsType(source, R.id.zhipai_gridview, "field 'zhipai_gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhipai_gridview = null;

    this.target = null;
  }
}
