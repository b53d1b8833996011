/*
 * Binds four views of the activity and attaches debounced click listeners to tv_skip and tv_save,
 * both forwarding to onViewClicked. The constructor fails with IllegalStateException on the first
 * absent or mistyped view, before the later fields are set. unbind nulls the four fields, detaches
 * both listeners and clears target, and it throws on a repeat call.
 */
package com.ixreren.worker.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds InformationEditActivity's view fields and click handlers from a root view and clears them
 * again in unbind.
 */
public class InformationEditActivity_ViewBinding<T extends InformationEditActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the tv_skip view for unbind. The activity's own tvSkip field is nulled before the
   * listeners are detached, so this reference is what still reaches the view at that point.
   */
  private View view2131758100;

  private View view2131758101;

  @UiThread
  public InformationEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gvBankName = Utils.findRequiredViewAsType(source, R.id.gv_bank_name, "field 'gvBankName'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view2131758100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131758101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imv_lay_back is bound without a listener, so onViewClicked never receives its clicks through
    // this binding.
    target.imv_lay_back = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imv_lay_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvBankName = null;
    target.tvSkip = null;
    target.tvSave = null;
    target.imv_lay_back = null;

    view2131758100.setOnClickListener(null);
    view2131758100 = null;
    view2131758101.setOnClickListener(null);
    view2131758101 = null;

    this.target = null;
  }
}
