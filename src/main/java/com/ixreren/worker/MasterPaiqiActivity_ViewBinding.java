/*
 * Binds the MasterPaiqiActivity screen's views and routes taps on four of them to its onClick, as
 * a ButterKnife Unbinder. The constructor finds each required view by id and stores it in the
 * activity's field. For each clickable view it also keeps the view in a private field and attaches
 * a debouncing listener. unbind reverses both steps: it nulls the activity's fields, detaches the
 * four listeners and drops the target, and it may run only once.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import views.MyListView;

public class MasterPaiqiActivity_ViewBinding<T extends MasterPaiqiActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here rather than read back from the activity, because unbind clears
   * the activity's fields before it detaches these listeners.
   */
  private View sureZhipaiView;
  private View monthPreView;
  private View monthNextView;
  private View masterInfoView;

  @UiThread
  public MasterPaiqiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.zhipai_listview = Utils.findRequiredViewAsType(source, R.id.zhipai_listview, "field 'zhipai_listview'", MyListView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'mViewPager'", ViewPager.class);
    View view;
    // Found as a plain view first so one object serves as both the typed field and the listener
    // holder; a missing id or wrong class throws with the quoted text in the message.
    view = Utils.findRequiredView(source, R.id.sure_zhipai, "field 'sure_zhipai' and method 'onClick'");
    target.sure_zhipai = Utils.castView(view, R.id.sure_zhipai, "field 'sure_zhipai'", TextView.class);
    sureZhipaiView = view;
    // DebouncingOnClickListener drops clicks arriving before the main thread has moved past an
    // earlier one, which keeps a quick double tap on confirm from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.money_layout = Utils.findRequiredViewAsType(source, R.id.money_layout, "field 'money_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.month_pre, "field 'month_pre' and method 'onClick'");
    target.month_pre = Utils.castView(view, R.id.month_pre, "field 'month_pre'", ImageView.class);
    monthPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_next, "field 'month_next' and method 'onClick'");
    target.month_next = Utils.castView(view, R.id.month_next, "field 'month_next'", ImageView.class);
    monthNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.master_info, "field 'master_info' and method 'onClick'");
    target.master_info = Utils.castView(view, R.id.master_info, "field 'master_info'", RelativeLayout.class);
    masterInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", EditText.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", EditText.class);
    // Field workName_tv is bound to the id workName; the two names differ.
    target.workName_tv = Utils.findRequiredViewAsType(source, R.id.workName, "field 'workName_tv'", TextView.class);
    target.worker_paiqi_layout = Utils.findRequiredViewAsType(source, R.id.worker_paiqi_layout, "field 'worker_paiqi_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhipai_listview = null;
    target.mViewPager = null;
    target.sure_zhipai = null;
    target.money_layout = null;
    target.month_pre = null;
    target.month_next = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.master_info = null;
    target.tv_price = null;
    target.remark_tv = null;
    target.workName_tv = null;
    target.worker_paiqi_layout = null;

    // Removing the listeners stops the anonymous classes above from keeping the activity reachable
    // through these views.
    sureZhipaiView.setOnClickListener(null);
    sureZhipaiView = null;
    monthPreView.setOnClickListener(null);
    monthPreView = null;
    monthNextView.setOnClickListener(null);
    monthNextView = null;
    masterInfoView.setOnClickListener(null);
    masterInfoView = null;

    this.target = null;
  }
}
