/*
 * Ties IdCardHeadPicActivity's ImageView and its two TextViews to fields of the activity, looked
 * up once in the constructor. After unbind() the activity holds none of these views, and the
 * binding keeps no reference to the activity.
 */
package com.ixreren.worker.idCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds IdCardHeadPicActivity's view fields from a root view and clears them again in unbind.
 */
public class IdCardHeadPicActivity_ViewBinding<T extends IdCardHeadPicActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IdCardHeadPicActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, naming the quoted field.
    target.imv_head = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imv_head'", ImageView.class);
    target.tv_take_head = Utils.findRequiredViewAsType(source, R.id.tv_take_head, "field 'tv_take_head'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws rather than returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_head = null;
    target.tv_take_head = null;
    target.tv_confirm = null;

    this.target = null;
  }
}
