/*
 * Assigns each view field of BaoYueWebView2Activity from its layout id under a source View, and
 * nulls them all again on unbind.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife.bind in the activity's onCreate relies on this constructor to fill the fields before
 * any of them are used.
 */
public class BaoYueWebView2Activity_ViewBinding<T extends BaoYueWebView2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public BaoYueWebView2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id makes the binding fail with a message naming the
    // field. The typed lookups also check the view's class.
    target.ViewSet = Utils.findRequiredView(source, R.id.View_set, "field 'ViewSet'");
    target.ll_container_baoyue2 = Utils.findRequiredViewAsType(source, R.id.ll_container_baoyue2, "field 'll_container_baoyue2'", LinearLayout.class);
    target.tv_title_baoyue2 = Utils.findRequiredViewAsType(source, R.id.tv_title_baoyue2, "field 'tv_title_baoyue2'", TextView.class);
    target.tv_content_baoyue2 = Utils.findRequiredViewAsType(source, R.id.tv_content_baoyue2, "field 'tv_content_baoyue2'", TextView.class);
    target.ll_container_failure_baoyue2 = Utils.findRequiredViewAsType(source, R.id.ll_container_failure_baoyue2, "field 'll_container_failure_baoyue2'", LinearLayout.class);
    target.tv_null_content = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tv_null_content'", TextView.class);
    target.tv_reapply_baoyue2 = Utils.findRequiredViewAsType(source, R.id.tv_reapply_baoyue2, "field 'tv_reapply_baoyue2'", TextView.class);
    target.tv_call_baoyue2 = Utils.findRequiredViewAsType(source, R.id.tv_call_baoyue2, "field 'tv_call_baoyue2'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ViewSet = null;
    target.ll_container_baoyue2 = null;
    target.tv_title_baoyue2 = null;
    target.tv_content_baoyue2 = null;
    target.ll_container_failure_baoyue2 = null;
    target.tv_null_content = null;
    target.tv_reapply_baoyue2 = null;
    target.tv_call_baoyue2 = null;
    target.webView = null;

    // Dropping the reference means the binding no longer keeps the activity reachable after
    // unbind.
    this.target = null;
  }
}
