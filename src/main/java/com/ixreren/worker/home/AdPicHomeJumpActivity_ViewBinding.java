/*
 * Fills AdPicHomeJumpActivity's three view fields from the root view when constructed. unbind()
 * sets them and the target back to null, and throws if the bindings were already cleared.
 */
package com.ixreren.worker.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds the views of AdPicHomeJumpActivity.
 */
public class AdPicHomeJumpActivity_ViewBinding<T extends AdPicHomeJumpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdPicHomeJumpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This field is bound from R.id.view as a plain View with no type check; the other two are
    // checked against their classes.
    target.viewMyvisity = Utils.findRequiredView(source, R.id.view, "field 'viewMyvisity'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.imv_lay_back = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imv_lay_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewMyvisity = null;
    target.webView = null;
    target.imv_lay_back = null;

    this.target = null;
  }
}
