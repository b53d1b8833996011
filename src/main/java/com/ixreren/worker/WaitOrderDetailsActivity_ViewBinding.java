/*
 * Binds the views of the wait-order details screen to fields of a WaitOrderDetailsActivity and
 * later clears them. The constructor looks up each view by id inside the given source view and
 * stores it on the target. It fails at once with an exception naming the field when an id is
 * missing or holds the wrong view type. unbind() reverses this by nulling the same fields and then
 * the target reference, so it can succeed only once per binding. The constructor must have run
 * before any of those activity fields are read.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import views.CustomGridView;

/**
 * Generic over T so that a subclass of WaitOrderDetailsActivity can be bound with the same
 * lookups; implementing Unbinder lets the owner release every view reference through one unbind()
 * call.
 */
public class WaitOrderDetailsActivity_ViewBinding<T extends WaitOrderDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is non-null from construction until unbind() runs, and
   * its null state is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Must be called on the main thread after the activity's layout has been inflated into source,
   * because every lookup searches that view tree. A single missing or mistyped view aborts the
   * binding with an IllegalStateException, leaving the fields assigned before it set and the rest
   * untouched.
   */
  @UiThread
  public WaitOrderDetailsActivity_ViewBinding(T target, View source) {
    // Stored first so that unbind() can later reach the same activity.
    this.target = target;

    // findRequiredViewAsType finds the view with this id under source and casts it to the given
    // class. If the view is absent or of another type, it throws with the quoted field description
    // in the message, so the failing field can be identified.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myorder_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.tv_waitOrder_type_name = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_type_name, "field 'tv_waitOrder_type_name'", TextView.class);
    target.tv_waitOrder_orderId = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_orderId, "field 'tv_waitOrder_orderId'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.layout_baoxiu_content = Utils.findRequiredViewAsType(source, R.id.layout_baoxiu_content, "field 'layout_baoxiu_content'", LinearLayout.class);
    target.bxView = Utils.findRequiredViewAsType(source, R.id.ll_bxView, "field 'bxView'", LinearLayout.class);
    target.tv_bx_num = Utils.findRequiredViewAsType(source, R.id.tv_bx_num, "field 'tv_bx_num'", TextView.class);
    target.tv_bx_num2 = Utils.findRequiredViewAsType(source, R.id.tv_bx_num2, "field 'tv_bx_num2'", TextView.class);
    target.tv_bx_type = Utils.findRequiredViewAsType(source, R.id.tv_bx_type, "field 'tv_bx_type'", TextView.class);
    target.tv_bx_desc = Utils.findRequiredViewAsType(source, R.id.tv_bx_desc, "field 'tv_bx_desc'", TextView.class);
    target.tv_waitOrder_time = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_time, "field 'tv_waitOrder_time'", TextView.class);
    target.tv_waitOrder_content = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_content, "field 'tv_waitOrder_content'", TextView.class);
    target.tv_waitOrder_store_name = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_store_name, "field 'tv_waitOrder_store_name'", TextView.class);
    // Custom widget from the views package; the cast succeeds only if the layout declares this
    // class or a subclass at this id.
    target.gv_image_list = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gv_image_list'", CustomGridView.class);
    target.tv_waitOrder_address_title = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_address_title, "field 'tv_waitOrder_address_title'", TextView.class);
    target.tv_waitOrder_address_copy = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_address_copy, "field 'tv_waitOrder_address_copy'", TextView.class);
    target.tv_waitOrder_address = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_address, "field 'tv_waitOrder_address'", TextView.class);
    target.iv_copy_orderId = Utils.findRequiredViewAsType(source, R.id.iv_copy_orderId, "field 'iv_copy_orderId'", ImageView.class);
    target.tv_matters_attention = Utils.findRequiredViewAsType(source, R.id.tv_matters_attention, "field 'tv_matters_attention'", TextView.class);
    target.tv_waitOrder_people_num = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_people_num, "field 'tv_waitOrder_people_num'", TextView.class);
    target.layout_hj_sendBack = Utils.findRequiredViewAsType(source, R.id.layout_hj_sendBack, "field 'layout_hj_sendBack'", LinearLayout.class);
    target.layout_ysd_sendBack = Utils.findRequiredViewAsType(source, R.id.layout_ysd_sendBack, "field 'layout_ysd_sendBack'", LinearLayout.class);
    target.tv_hj_sendBack_code = Utils.findRequiredViewAsType(source, R.id.tv_hj_sendBack_code, "field 'tv_hj_sendBack_code'", TextView.class);
    target.tv_hj_sendBack_name = Utils.findRequiredViewAsType(source, R.id.tv_hj_sendBack_name, "field 'tv_hj_sendBack_name'", TextView.class);
    target.tv_ysd_sendBack_code = Utils.findRequiredViewAsType(source, R.id.tv_ysd_sendBack_code, "field 'tv_ysd_sendBack_code'", TextView.class);
    target.tv_ysd_sendBack_name = Utils.findRequiredViewAsType(source, R.id.tv_ysd_sendBack_name, "field 'tv_ysd_sendBack_name'", TextView.class);
    target.layout_file_onLines = Utils.findRequiredViewAsType(source, R.id.layout_file_onLines, "field 'layout_file_onLines'", LinearLayout.class);
    // Requires the support-library RecyclerView at this id; a layout using another RecyclerView
    // class fails the type check here.
    target.rv_files_list = Utils.findRequiredViewAsType(source, R.id.rv_files_list, "field 'rv_files_list'", RecyclerView.class);
    target.layout_wait_order_dueInAmount = Utils.findRequiredViewAsType(source, R.id.layout_wait_order_dueInAmount, "field 'layout_wait_order_dueInAmount'", RelativeLayout.class);
    target.tv_wait_order_dueInAmount = Utils.findRequiredViewAsType(source, R.id.tv_wait_order_dueInAmount, "field 'tv_wait_order_dueInAmount'", TextView.class);
    target.layout_dqd_bottom = Utils.findRequiredViewAsType(source, R.id.layout_dqd_bottom, "field 'layout_dqd_bottom'", RelativeLayout.class);
    target.tv_dqd_bottom = Utils.findRequiredViewAsType(source, R.id.tv_dqd_bottom, "field 'tv_dqd_bottom'", TextView.class);
    target.layout_notice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layout_notice'", RelativeLayout.class);
    target.iv_notice1 = Utils.findRequiredViewAsType(source, R.id.iv_notice1, "field 'iv_notice1'", ImageView.class);
    target.tv_xuzhi1 = Utils.findRequiredViewAsType(source, R.id.tv_xuzhi1, "field 'tv_xuzhi1'", TextView.class);
    target.layout_ybj_bottom = Utils.findRequiredViewAsType(source, R.id.layout_ybj_bottom, "field 'layout_ybj_bottom'", LinearLayout.class);
    target.layout_ybj_cancel = Utils.findRequiredViewAsType(source, R.id.layout_ybj_cancel, "field 'layout_ybj_cancel'", RelativeLayout.class);
    target.tv_ybj_cancel = Utils.findRequiredViewAsType(source, R.id.tv_ybj_cancel, "field 'tv_ybj_cancel'", TextView.class);
    target.layout_ybj_change = Utils.findRequiredViewAsType(source, R.id.layout_ybj_change, "field 'layout_ybj_change'", RelativeLayout.class);
    target.tv_ybj_change = Utils.findRequiredViewAsType(source, R.id.tv_ybj_change, "field 'tv_ybj_change'", TextView.class);
    target.layout_djd_bottom = Utils.findRequiredViewAsType(source, R.id.layout_djd_bottom, "field 'layout_djd_bottom'", LinearLayout.class);
    target.layout_call_kefu = Utils.findRequiredViewAsType(source, R.id.layout_call_kefu, "field 'layout_call_kefu'", LinearLayout.class);
    target.layout_jieDan = Utils.findRequiredViewAsType(source, R.id.layout_jieDan, "field 'layout_jieDan'", LinearLayout.class);
    target.tv_jd_amount = Utils.findRequiredViewAsType(source, R.id.tv_jd_amount, "field 'tv_jd_amount'", TextView.class);
    // The only lookup without a type argument: viewPhone receives a plain View, so any widget at
    // view_phone is accepted, but a missing id still throws.
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.layout_notice1 = Utils.findRequiredViewAsType(source, R.id.layout_notice1, "field 'layout_notice1'", RelativeLayout.class);
    target.iv_notice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'iv_notice'", ImageView.class);
    target.tv_xuzhi = Utils.findRequiredViewAsType(source, R.id.tv_xuzhi, "field 'tv_xuzhi'", TextView.class);
    target.tv_xuzhi2 = Utils.findRequiredViewAsType(source, R.id.tv_xuzhi2, "field 'tv_xuzhi2'", TextView.class);
    target.layout_jd_notice = Utils.findRequiredViewAsType(source, R.id.layout_jd_notice, "field 'layout_jd_notice'", LinearLayout.class);
    target.layout_count_down = Utils.findRequiredViewAsType(source, R.id.layout_count_down, "field 'layout_count_down'", LinearLayout.class);
    target.tv_jd_worker_num = Utils.findRequiredViewAsType(source, R.id.tv_jd_worker_num, "field 'tv_jd_worker_num'", TextView.class);
    target.tv_h = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tv_h'", TextView.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    target.layout_insurance = Utils.findRequiredViewAsType(source, R.id.layout_insurance, "field 'layout_insurance'", LinearLayout.class);
    target.tv_insurance_title = Utils.findRequiredViewAsType(source, R.id.tv_insurance_title, "field 'tv_insurance_title'", TextView.class);
    target.tv_insurance_gg = Utils.findRequiredViewAsType(source, R.id.tv_insurance_gg, "field 'tv_insurance_gg'", TextView.class);
    target.layout_beizhu = Utils.findRequiredViewAsType(source, R.id.layout_beizhu, "field 'layout_beizhu'", LinearLayout.class);
    target.tv_beizhu_content = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_content, "field 'tv_beizhu_content'", TextView.class);
    target.layout_jdApplyRemarks = Utils.findRequiredViewAsType(source, R.id.layout_jdApplyRemarks, "field 'layout_jdApplyRemarks'", RelativeLayout.class);
    target.tv_jdApplyRemarks = Utils.findRequiredViewAsType(source, R.id.tv_jdApplyRemarks, "field 'tv_jdApplyRemarks'", TextView.class);
    target.tv_daohang = Utils.findRequiredViewAsType(source, R.id.tv_daohang, "field 'tv_daohang'", TextView.class);
    target.layout_wait_order_repairs = Utils.findRequiredViewAsType(source, R.id.layout_wait_order_repairs, "field 'layout_wait_order_repairs'", RelativeLayout.class);
    // Last lookup; the order of lookups only decides which missing view is reported first when
    // several are absent.
    target.tv_wait_order_repairs_count = Utils.findRequiredViewAsType(source, R.id.tv_wait_order_repairs_count, "field 'tv_wait_order_repairs_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields can be nulled through it before the instance field itself
    // is cleared.
    T target = this.target;
    // A second unbind() on the same binding ends here, because the first call nulled the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each view field drops the activity's references into the view tree, so the views can
    // be garbage collected even while the activity object is still reachable.
    target.mRefresh = null;
    target.tv_waitOrder_type_name = null;
    target.tv_waitOrder_orderId = null;
    target.tv_brandName = null;
    target.layout_baoxiu_content = null;
    target.bxView = null;
    target.tv_bx_num = null;
    target.tv_bx_num2 = null;
    target.tv_bx_type = null;
    target.tv_bx_desc = null;
    target.tv_waitOrder_time = null;
    target.tv_waitOrder_content = null;
    target.tv_waitOrder_store_name = null;
    target.gv_image_list = null;
    target.tv_waitOrder_address_title = null;
    target.tv_waitOrder_address_copy = null;
    target.tv_waitOrder_address = null;
    target.iv_copy_orderId = null;
    target.tv_matters_attention = null;
    target.tv_waitOrder_people_num = null;
    target.layout_hj_sendBack = null;
    target.layout_ysd_sendBack = null;
    target.tv_hj_sendBack_code = null;
    target.tv_hj_sendBack_name = null;
    target.tv_ysd_sendBack_code = null;
    target.tv_ysd_sendBack_name = null;
    target.layout_file_onLines = null;
    target.rv_files_list = null;
    target.layout_wait_order_dueInAmount = null;
    target.tv_wait_order_dueInAmount = null;
    target.layout_dqd_bottom = null;
    target.tv_dqd_bottom = null;
    target.layout_notice = null;
    target.iv_notice1 = null;
    target.tv_xuzhi1 = null;
    target.layout_ybj_bottom = null;
    target.layout_ybj_cancel = null;
    target.tv_ybj_cancel = null;
    target.layout_ybj_change = null;
    target.tv_ybj_change = null;
    target.layout_djd_bottom = null;
    target.layout_call_kefu = null;
    target.layout_jieDan = null;
    target.tv_jd_amount = null;
    target.viewPhone = null;
    target.layout_notice1 = null;
    target.iv_notice = null;
    target.tv_xuzhi = null;
    target.tv_xuzhi2 = null;
    target.layout_jd_notice = null;
    target.layout_count_down = null;
    target.tv_jd_worker_num = null;
    target.tv_h = null;
    target.tv_min = null;
    target.tv_s = null;
    target.layout_insurance = null;
    target.tv_insurance_title = null;
    target.tv_insurance_gg = null;
    target.layout_beizhu = null;
    target.tv_beizhu_content = null;
    target.layout_jdApplyRemarks = null;
    target.tv_jdApplyRemarks = null;
    target.tv_daohang = null;
    target.layout_wait_order_repairs = null;
    target.tv_wait_order_repairs_count = null;

    // Cleared last, because it is both the guard checked above and the reference that would
    // otherwise keep the activity reachable from this binding.
    this.target = null;
  }
}
