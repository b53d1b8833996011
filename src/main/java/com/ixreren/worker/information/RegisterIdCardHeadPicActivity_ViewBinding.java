/*
 * Binds three display views of the activity and registers debounced click listeners on five rows
 * (ll_scyw, ll_fwsj, ll_czgzd, ll_zyjn, ll_sfxx). Each row forwards to the activity's single
 * onViewClicked, which receives the clicked view to tell them apart. None of the five rows has a
 * field on the activity, so the binding holds them in its own five view fields for unbind to
 * remove their listeners. The constructor throws IllegalStateException at the first missing view,
 * and unbind throws when called after the bindings are cleared.
 */
package com.ixreren.worker.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Binds RegisterIdCardHeadPicActivity's view fields and click handlers from a root view and clears
 * them again in unbind.
 */
public class RegisterIdCardHeadPicActivity_ViewBinding<T extends RegisterIdCardHeadPicActivity> implements Unbinder {
  protected T target;

  private View view2131758116;

  private View view2131758117;

  private View view2131758118;

  private View view2131758119;

  private View view2131758120;

  @UiThread
  public RegisterIdCardHeadPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imv_head = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imv_head'", ImageView.class);
    target.tv_take_head = Utils.findRequiredViewAsType(source, R.id.tv_take_head, "field 'tv_take_head'", TextView.class);
    // tv_confirm and tv_take_head are bound as fields only, with no listener here, so their clicks
    // do not reach onViewClicked through this binding.
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scyw, "method 'onViewClicked'");
    view2131758116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fwsj, "method 'onViewClicked'");
    view2131758117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_czgzd, "method 'onViewClicked'");
    view2131758118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zyjn, "method 'onViewClicked'");
    view2131758119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sfxx, "method 'onViewClicked'");
    view2131758120 = view;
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

    target.imv_head = null;
    target.tv_take_head = null;
    target.tv_confirm = null;

    // Each row's listener is set to null before its reference is dropped. The listeners hold the
    // constructor's target, so one left attached would let a click call onViewClicked on an
    // activity whose fields are already null.
    view2131758116.setOnClickListener(null);
    view2131758116 = null;
    view2131758117.setOnClickListener(null);
    view2131758117 = null;
    view2131758118.setOnClickListener(null);
    view2131758118 = null;
    view2131758119.setOnClickListener(null);
    view2131758119 = null;
    view2131758120.setOnClickListener(null);
    view2131758120 = null;

    this.target = null;
  }
}
