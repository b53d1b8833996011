/*
 * Fills eight view fields of the activity, including the map view and the search box, from a root
 * view. Clicks on four views (tv_save, tv_skip, ll_scyw, ll_fwsj) all go to the single
 * onViewClicked, which has to tell them apart by the view it receives. Each lookup throws
 * IllegalStateException naming the field when the view is absent or of another type, so the layout
 * must contain all of them. unbind reverses the work in one pass and throws if it is called a
 * second time.
 */
package com.ixreren.worker.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixreren.worker.R;

/**
 * Binds CommonWorkSpaceActivity's view fields and click handlers from a root view and clears them
 * again in unbind.
 */
public class CommonWorkSpaceActivity_ViewBinding<T extends CommonWorkSpaceActivity> implements Unbinder {
  protected T target;

  private View view2131758109;

  private View view2131758110;

  private View view2131758111;

  private View view2131758112;

  @UiThread
  public CommonWorkSpaceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvLocationCity = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // map is only looked up and stored; this binding makes no lifecycle calls on the MapView.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tv_save is looked up once as a plain view, then cast to TextView for the field and reused
    // for the listener, so the field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131758109 = view;
    // A DebouncingOnClickListener drops any click that arrives before the reset posted by the
    // previous accepted click, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onViewClicked'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    view2131758110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvEdit = Utils.findRequiredViewAsType(source, R.id.lv_edit, "field 'lvEdit'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_scyw, "method 'onViewClicked'");
    view2131758111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fwsj, "method 'onViewClicked'");
    view2131758112 = view;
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

    target.tvLocationCity = null;
    target.et_search = null;
    target.map = null;
    target.tvAddress = null;
    target.tvSave = null;
    target.llTab = null;
    target.tv_skip = null;
    target.lvEdit = null;

    // Listeners are detached through the private fields rather than the activity's fields. Those
    // were nulled just above and never covered ll_scyw or ll_fwsj.
    view2131758109.setOnClickListener(null);
    view2131758109 = null;
    view2131758110.setOnClickListener(null);
    view2131758110 = null;
    view2131758111.setOnClickListener(null);
    view2131758111 = null;
    view2131758112.setOnClickListener(null);
    view2131758112 = null;

    this.target = null;
  }
}
