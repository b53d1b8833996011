/*
 * Binds an AddWorkerRepairsActivity's unit, content, number, remark and submit views from a source
 * view, and sends clicks on the unit and submit views to onViewClicked(View). Both clickable views
 * are kept in private fields so unbind can remove their listeners after nulling the activity's
 * fields. unbind throws if called again.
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

public class AddWorkerRepairsActivity_ViewBinding<T extends AddWorkerRepairsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the view found for tv_unit, kept only for unbind; the next field holds the view found
   * for tv_submit.
   */
  private View view2131757320;

  private View view2131757321;

  @UiThread
  public AddWorkerRepairsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit' and method 'onViewClicked'");
    target.tvUnit = Utils.castView(view, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    view2131757320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // tvNum is bound as an EditText, so the view at tv_num must be an EditText or the constructor
    // throws.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131757321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUnit = null;
    target.etContent = null;
    target.tvNum = null;
    target.etRemark = null;
    target.tvSubmit = null;

    // Both listeners capture target, so clearing them cuts the views' path back to the activity.
    view2131757320.setOnClickListener(null);
    view2131757320 = null;
    view2131757321.setOnClickListener(null);
    view2131757321 = null;

    this.target = null;
  }
}
