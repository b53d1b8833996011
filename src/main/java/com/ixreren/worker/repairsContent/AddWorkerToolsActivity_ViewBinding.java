/*
 * Binds an AddWorkerToolsActivity's tool grid, remark box and submit view from a source view, and
 * sends submit clicks to the activity's no-argument onViewClicked. The submit view is kept in a
 * private field so unbind can remove its listener after nulling the three activity fields.
 */
package com.ixreren.worker.repairsContent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import views.MyGridView;

public class AddWorkerToolsActivity_ViewBinding<T extends AddWorkerToolsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view for unbind, since the activity's own tvSubmit field is nulled before
   * this listener is cleared.
   */
  private View view2131757330;

  @UiThread
  public AddWorkerToolsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view at this id must be a MyGridView, or the lookup throws.
    target.gvTools = Utils.findRequiredViewAsType(source, R.id.gv_tools, "field 'gvTools'", MyGridView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131757330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvTools = null;
    target.etRemark = null;
    target.tvSubmit = null;

    view2131757330.setOnClickListener(null);
    view2131757330 = null;

    this.target = null;
  }
}
