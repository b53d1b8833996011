/*
 * Binds six views of the activity, five of which also get debounced click listeners forwarding to
 * onViewClicked. Four of those five are stored in activity fields; ll_scyw lives only in this
 * binding. For each clickable field the view is found once, cast to the field's type, kept in a
 * private field and given its listener, so the activity field and the listened-to view are one
 * object. A missing view, or one whose type differs from the field, makes the constructor throw
 * IllegalStateException naming the field. unbind clears the activity fields, then the listeners,
 * then target.
 */
package com.ixreren.worker.information;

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

/**
 * Binds ServiceDateActivity's view fields and click handlers from a root view and clears them
 * again in unbind.
 */
public class ServiceDateActivity_ViewBinding<T extends ServiceDateActivity> implements Unbinder {
  protected T target;

  private View view2131758104;

  private View view2131758105;

  private View view2131758106;

  private View view2131758107;

  private View view2131758108;

  @UiThread
  public ServiceDateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etWorkYears = Utils.findRequiredViewAsType(source, R.id.et_work_years, "field 'etWorkYears'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_worker_arr, "field 'tvWorkerArr' and method 'onViewClicked'");
    target.tvWorkerArr = Utils.castView(view, R.id.tv_worker_arr, "field 'tvWorkerArr'", TextView.class);
    view2131758104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_respond_time, "field 'tvRespondTime' and method 'onViewClicked'");
    target.tvRespondTime = Utils.castView(view, R.id.tv_respond_time, "field 'tvRespondTime'", TextView.class);
    view2131758105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131758106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAccept is cast to ImageView, so the view under iv_accept must be an ImageView or a
    // subclass, or the cast throws.
    view = Utils.findRequiredView(source, R.id.iv_accept, "field 'ivAccept' and method 'onViewClicked'");
    target.ivAccept = Utils.castView(view, R.id.iv_accept, "field 'ivAccept'", ImageView.class);
    view2131758107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llTab is bound as a field only. The ll_scyw row below is click-only and has no activity
    // field.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_scyw, "method 'onViewClicked'");
    view2131758108 = view;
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
    // Taking target into a local and checking it first makes a repeat call fail with
    // IllegalStateException before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etWorkYears = null;
    target.tvWorkerArr = null;
    target.tvRespondTime = null;
    target.tvSave = null;
    target.ivAccept = null;
    target.llTab = null;

    // The views stay reachable through these private fields after the activity fields above are
    // nulled, which is why the listeners are removed here.
    view2131758104.setOnClickListener(null);
    view2131758104 = null;
    view2131758105.setOnClickListener(null);
    view2131758105 = null;
    view2131758106.setOnClickListener(null);
    view2131758106 = null;
    view2131758107.setOnClickListener(null);
    view2131758107 = null;
    view2131758108.setOnClickListener(null);
    view2131758108 = null;

    this.target = null;
  }
}
