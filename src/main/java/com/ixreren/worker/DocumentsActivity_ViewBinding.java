/*
 * Looks up the document screen's container view, RecyclerView, SmartRefreshLayout and empty-state
 * text by resource id, stores them in DocumentsActivity fields, and nulls them again on unbind.
 * Each lookup fails with the quoted field name if the id is missing, and the typed lookups also
 * fail on a class mismatch.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DocumentsActivity_ViewBinding<T extends DocumentsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DocumentsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewDocument = Utils.findRequiredView(source, R.id.view_document, "field 'viewDocument'");
    target.rvDocument = Utils.findRequiredViewAsType(source, R.id.rv_document, "field 'rvDocument'", RecyclerView.class);
    // The field name mRefresh differs from its id rl_document_refresh; the error message quotes
    // the field name, not the id.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_document_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tvDocumentNull = Utils.findRequiredViewAsType(source, R.id.tv_document_null, "field 'tvDocumentNull'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewDocument = null;
    target.rvDocument = null;
    target.mRefresh = null;
    target.tvDocumentNull = null;

    // Clearing the target last lets the guard above reject a second unbind.
    this.target = null;
  }
}
