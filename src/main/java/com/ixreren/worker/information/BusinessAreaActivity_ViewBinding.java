/*
 * Looks up three view fields of the activity in a root view and hooks three clickable views to its
 * onViewClicked through debouncing listeners. The clickable views are kept in this binding's
 * private fields. The constructor does every lookup at once, so a missing or mistyped view fails
 * there with an IllegalStateException naming the field or method. unbind nulls the activity's
 * fields, detaches the three listeners and drops target, and may run only once per binding.
 */
package com.ixreren.worker.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import me.yokeyword.indexablelistview.IndexableStickyListView;

/**
 * Binds BusinessAreaActivity's view fields and click handlers from a root view and clears them
 * again in unbind.
 */
public class BusinessAreaActivity_ViewBinding<T extends BusinessAreaActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_save view so unbind can detach its listener. ll_fwsj and ll_scyw, kept in the
   * next two fields, have no field on the activity, so these fields are the only handles to them.
   */
  private View view2131758113;

  private View view2131758114;

  private View view2131758115;

  @UiThread
  public BusinessAreaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mySview = Utils.findRequiredViewAsType(source, R.id.my_sview, "field 'mySview'", IndexableStickyListView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131758113 = view;
    // The listener closes over the constructor's target, not this.target, so clicks would still
    // reach the activity after unbind if it stayed attached. That is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recruitmentRecl = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recruitmentRecl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_fwsj, "method 'onViewClicked'");
    view2131758114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scyw, "method 'onViewClicked'");
    view2131758115 = view;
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

    target.mySview = null;
    target.tvSave = null;
    target.recruitmentRecl = null;

    view2131758113.setOnClickListener(null);
    view2131758113 = null;
    view2131758114.setOnClickListener(null);
    view2131758114 = null;
    view2131758115.setOnClickListener(null);
    view2131758115 = null;

    this.target = null;
  }
}
