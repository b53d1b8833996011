/*
 * Binds nine views of the activity, including a custom grid and a RecyclerView, and attaches
 * debounced listeners to four views that all forward to onViewClicked: tv_skip and the rows
 * ll_scyw, ll_fwsj and ll_czgzd. These four are kept in this binding's private fields so unbind
 * can detach them, even though three have no activity field. Lookups run in order, and the first
 * absent or mistyped view throws IllegalStateException. unbind nulls all nine fields, then the
 * listeners, then target.
 */
package com.ixreren.worker.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import views.CustomGridView;

/**
 * Binds SettingSkillActivity's view fields and click handlers from a root view and clears them
 * again in unbind.
 */
public class SettingSkillActivity_ViewBinding<T extends SettingSkillActivity> implements Unbinder {
  protected T target;

  private View view2131758100;

  private View view2131758101;

  private View view2131758102;

  private View view2131758103;

  @UiThread
  public SettingSkillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.gvCando = Utils.findRequiredViewAsType(source, R.id.gv_cando, "field 'gvCando'", CustomGridView.class);
    // tvSave gets no click listener from this binding, so onViewClicked receives no tv_save clicks
    // through it.
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onViewClicked'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    view2131758100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCando = Utils.findRequiredViewAsType(source, R.id.rv_cando, "field 'rvCando'", RecyclerView.class);
    target.tvCandoText = Utils.findRequiredViewAsType(source, R.id.tv_cando_text, "field 'tvCandoText'", TextView.class);
    // viewCando uses findRequiredView without a cast, so any view type is accepted under
    // view_cando.
    target.viewCando = Utils.findRequiredView(source, R.id.view_cando, "field 'viewCando'");
    target.tv_score_notice = Utils.findRequiredViewAsType(source, R.id.tv_score_notice, "field 'tv_score_notice'", TextView.class);
    target.layout_tip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layout_tip'", LinearLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_scyw, "method 'onViewClicked'");
    view2131758101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fwsj, "method 'onViewClicked'");
    view2131758102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_czgzd, "method 'onViewClicked'");
    view2131758103 = view;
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
    // Checking the local copy first means a second unbind throws IllegalStateException before any
    // field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvCando = null;
    target.tvSave = null;
    target.tv_skip = null;
    target.rvCando = null;
    target.tvCandoText = null;
    target.viewCando = null;
    target.tv_score_notice = null;
    target.layout_tip = null;
    target.ll_tips = null;

    // The four listeners are removed through the stored views. The activity fields nulled above
    // never referenced ll_scyw, ll_fwsj or ll_czgzd.
    view2131758100.setOnClickListener(null);
    view2131758100 = null;
    view2131758101.setOnClickListener(null);
    view2131758101 = null;
    view2131758102.setOnClickListener(null);
    view2131758102 = null;
    view2131758103.setOnClickListener(null);
    view2131758103 = null;

    this.target = null;
  }
}
