/*
 * Binds ChatJoinActivity's groupGV field to the view with id chat_detail_group_gv, throwing if it
 * is absent or not a GroupGridView. unbind nulls the field and then the target, so a repeated
 * unbind throws IllegalStateException.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.jchat.view.GroupGridView;

public class ChatJoinActivity_ViewBinding<T extends ChatJoinActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatJoinActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.groupGV = Utils.findRequiredViewAsType(source, R.id.chat_detail_group_gv, "field 'groupGV'", GroupGridView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupGV = null;

    this.target = null;
  }
}
