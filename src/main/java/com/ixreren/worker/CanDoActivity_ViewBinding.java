/*
 * Looks up seven views of CanDoActivity in the root view and stores them on its fields: a grid, a
 * recycler list, two text views, two linear layouts and one plain view. unbind sets all seven back
 * to null, so the activity stops holding them.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import views.CustomGridView;

/**
 * Binds CanDoActivity's view fields from a root view and clears them again in unbind.
 */
public class CanDoActivity_ViewBinding<T extends CanDoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CanDoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gvCando = Utils.findRequiredViewAsType(source, R.id.gv_cando, "field 'gvCando'", CustomGridView.class);
    target.tvCandoText = Utils.findRequiredViewAsType(source, R.id.tv_cando_text, "field 'tvCandoText'", TextView.class);
    // viewCando is stored as a plain View, so this lookup only requires the id to exist and checks
    // no type.
    target.viewCando = Utils.findRequiredView(source, R.id.view_cando, "field 'viewCando'");
    target.rvCando = Utils.findRequiredViewAsType(source, R.id.rv_cando, "field 'rvCando'", RecyclerView.class);
    target.layout_tip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layout_tip'", LinearLayout.class);
    target.tv_score_notice = Utils.findRequiredViewAsType(source, R.id.tv_score_notice, "field 'tv_score_notice'", TextView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check makes a second unbind throw; target is nulled only after every field, so the
    // first call always gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvCando = null;
    target.tvCandoText = null;
    target.viewCando = null;
    target.rvCando = null;
    target.layout_tip = null;
    target.tv_score_notice = null;
    target.ll_tips = null;

    this.target = null;
  }
}
