/*
 * Keeps one SettingActivity while eight of its view fields are filled from the given root view.
 * The constructor looks up each id and casts it to TextView, failing if a view is absent. unbind
 * later nulls exactly those eight fields and drops the target. Each field set in the constructor
 * must be cleared in unbind too, or the activity would keep a view after unbinding.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SettingActivity's view fields from a root view and clears them again in unbind.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ViewSet is taken as a plain View, so it needs no type argument or cast.
    target.ViewSet = Utils.findRequiredView(source, R.id.View_set, "field 'ViewSet'");
    target.tvSetServicer = Utils.findRequiredViewAsType(source, R.id.tv_set_servicer, "field 'tvSetServicer'", TextView.class);
    target.tvSetClear = Utils.findRequiredViewAsType(source, R.id.tv_set_clear, "field 'tvSetClear'", TextView.class);
    target.tvSetPublicnum = Utils.findRequiredViewAsType(source, R.id.tv_set_publicnum, "field 'tvSetPublicnum'", TextView.class);
    target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
    target.tv_save_outoflogin = Utils.findRequiredViewAsType(source, R.id.tv_save_outoflogin, "field 'tv_save_outoflogin'", TextView.class);
    target.tv_set_bind = Utils.findRequiredViewAsType(source, R.id.tv_set_bind, "field 'tv_set_bind'", TextView.class);
    target.tv_space_set_point = Utils.findRequiredViewAsType(source, R.id.tv_space_set_point, "field 'tv_space_set_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ViewSet = null;
    target.tvSetServicer = null;
    target.tvSetClear = null;
    target.tvSetPublicnum = null;
    target.tvBanben = null;
    target.tv_save_outoflogin = null;
    target.tv_set_bind = null;
    target.tv_space_set_point = null;

    // Dropping the target last is what makes the check above catch a repeated unbind.
    this.target = null;
  }
}
