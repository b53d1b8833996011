/*
 * Binds the four views BaoYueWebViewActivity works with (its WebView, the empty-content text, the
 * agreement image and the apply button) from the root view, and clears them in unbind.
 * Utils.findRequiredViewAsType throws when an id is absent from the layout or the view has another
 * type, so binding fails at once rather than leaving a field null.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaoYueWebViewActivity_ViewBinding<T extends BaoYueWebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaoYueWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tv_null_content = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tv_null_content'", TextView.class);
    target.iv_agree_baoyue = Utils.findRequiredViewAsType(source, R.id.iv_agree_baoyue, "field 'iv_agree_baoyue'", ImageView.class);
    target.btn_apply_baoyue = Utils.findRequiredViewAsType(source, R.id.btn_apply_baoyue, "field 'btn_apply_baoyue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.tv_null_content = null;
    target.iv_agree_baoyue = null;
    target.btn_apply_baoyue = null;

    this.target = null;
  }
}
