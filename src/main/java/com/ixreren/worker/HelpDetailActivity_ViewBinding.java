/*
 * Fills HelpDetailActivity's text view and picture-list layout from the root view, looking each up
 * by id and casting it to its field's type.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds HelpDetailActivity's view fields from a root view and clears them again in unbind.
 */
public class HelpDetailActivity_ViewBinding<T extends HelpDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so a layout without either id fails here with an exception naming
    // the field.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.layout_pic_list = Utils.findRequiredViewAsType(source, R.id.layout_pic_list, "field 'layout_pic_list'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content = null;
    target.layout_pic_list = null;

    this.target = null;
  }
}
