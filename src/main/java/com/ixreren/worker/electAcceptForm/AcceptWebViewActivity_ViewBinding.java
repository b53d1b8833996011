/*
 * Finds AcceptWebViewActivity's WebView in the root view on construction. unbind() clears that
 * field and the target, and throws if called a second time.
 */
package com.ixreren.worker.electAcceptForm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class AcceptWebViewActivity_ViewBinding<T extends AcceptWebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AcceptWebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if R.id.webView is absent or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
