/*
 * Binds an UpdateRepairsActivity's repair line views, the repaired choice and the not-repaired
 * reason from a source view. Four views send clicks to onViewClicked(View): the reason view,
 * submit, and the repaired yes and no views, which have no activity field of their own. All four
 * are kept in private fields so unbind can clear their listeners after nulling the eleven activity
 * fields.
 */
package com.ixreren.worker.repairsContent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class UpdateRepairsActivity_ViewBinding<T extends UpdateRepairsActivity> implements Unbinder {
  protected T target;

  /**
   * In order, these hold the reason view, submit, repaired-yes and repaired-no views, and are used
   * only by unbind.
   */
  private View view2131757350;

  private View view2131757351;

  private View view2131757352;

  private View view2131757353;

  @UiThread
  public UpdateRepairsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    // Ids are matched exactly, case included, so iv_unSelected must keep its mixed case in the
    // layout.
    target.ivUnSelected = Utils.findRequiredViewAsType(source, R.id.iv_unSelected, "field 'ivUnSelected'", ImageView.class);
    target.etRealCount = Utils.findRequiredViewAsType(source, R.id.et_realCount, "field 'etRealCount'", EditText.class);
    target.llIsRepair = Utils.findRequiredViewAsType(source, R.id.ll_isRepair, "field 'llIsRepair'", LinearLayout.class);
    // The reason view is both a field and a click target, so one lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_unRepair_reason, "field 'tvUnRepairReason' and method 'onViewClicked'");
    target.tvUnRepairReason = Utils.castView(view, R.id.tv_unRepair_reason, "field 'tvUnRepairReason'", TextView.class);
    view2131757350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the reason listener is attached, so a missing id here throws with that one
    // listener already set.
    target.llNoRepairReason = Utils.findRequiredViewAsType(source, R.id.ll_noRepair_reason, "field 'llNoRepairReason'", LinearLayout.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131757351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_repaired_yes and tv_repaired_No are click-only: no activity field holds them, so
    // onViewClicked sees them only as its argument.
    view = Utils.findRequiredView(source, R.id.tv_repaired_yes, "method 'onViewClicked'");
    view2131757352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ends in a capital No; the lookup fails if the layout spells it any other way.
    view = Utils.findRequiredView(source, R.id.tv_repaired_No, "method 'onViewClicked'");
    view2131757353 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvCount = null;
    target.tvUnit = null;
    target.ivSelected = null;
    target.ivUnSelected = null;
    target.etRealCount = null;
    target.llIsRepair = null;
    target.tvUnRepairReason = null;
    target.llNoRepairReason = null;
    target.etRemarks = null;
    target.tvSubmit = null;

    // Clearing all four listeners removes the captured target from each view.
    view2131757350.setOnClickListener(null);
    view2131757350 = null;
    view2131757351.setOnClickListener(null);
    view2131757351 = null;
    view2131757352.setOnClickListener(null);
    view2131757352 = null;
    view2131757353.setOnClickListener(null);
    view2131757353 = null;

    this.target = null;
  }
}
