/*
 * Connects the order data fragment's widgets from an inflated layout to its fields, wires one
 * click handler, and undoes both on request. The constructor resolves each view by resource id
 * under the source root and assigns it directly to the target fragment. One container also gets a
 * debounced listener that forwards taps to the fragment's onViewClicked. That container view is
 * remembered separately so unbind can detach its listener after nulling the fragment fields. The
 * binding owns the target reference from construction until the first unbind, and a second unbind
 * is rejected.
 */
package fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import views.CustomGridView;

public class MyOrderDetialDataFragment_ViewBinding<T extends MyOrderDetialDataFragment> implements Unbinder {
  /**
   * The bound fragment; it is set in the constructor and cleared at the end of unbind, which
   * doubles as the already-unbound flag.
   */
  protected T target;

  /**
   * Raw reference to the clickable container, kept only so unbind can remove its click listener,
   * since the fragment's own field is nulled before that happens.
   */
  private View layoutBxContentsView;

  /**
   * Has to be called on the UI thread after the layout is inflated. Every required lookup throws
   * if the id is absent under source or the view is not of the requested class, so a layout
   * missing any of these ids fails at bind time. The quoted strings only feed those error
   * messages.
   */
  @UiThread
  public MyOrderDetialDataFragment_ViewBinding(T target, View source) {
    // Stored before any lookup, so the field is already set even if a later lookup throws partway
    // through.
    this.target = target;

    target.tvBxCount = Utils.findRequiredViewAsType(source, R.id.tv_bx_count, "field 'tvBxCount'", TextView.class);
    // Scratch variable for views that need both a typed field and a listener.
    View view;
    // Fetched untyped first because the same view object is needed for the listener and for the
    // retained reference. The message names both the field and the click method for the error
    // text.
    view = Utils.findRequiredView(source, R.id.layout_bx_contents, "field 'layoutBxContents' and method 'onViewClicked'");
    // Casts the already-found view to RelativeLayout for the field, throwing if the layout
    // declares a different class under this id.
    target.layoutBxContents = Utils.castView(view, R.id.layout_bx_contents, "field 'layoutBxContents'", RelativeLayout.class);
    layoutBxContentsView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, not this.target, so the listener keeps
        // the fragment reachable until unbind detaches it.
        target.onViewClicked();
      }
    });
    // From here to the end of the constructor, these are plain lookups with no listeners, each
    // written directly into a fragment field of the named type.
    target.tv_waitOrder_type_name = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_type_name, "field 'tv_waitOrder_type_name'", TextView.class);
    target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
    target.tv_waitOrder_orderId = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_orderId, "field 'tv_waitOrder_orderId'", TextView.class);
    target.iv_copy_orderId = Utils.findRequiredViewAsType(source, R.id.iv_copy_orderId, "field 'iv_copy_orderId'", ImageView.class);
    target.ll_orderId = Utils.findRequiredViewAsType(source, R.id.ll_orderId, "field 'll_orderId'", LinearLayout.class);
    target.ll_brand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'll_brand'", LinearLayout.class);
    target.ll_store = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'll_store'", RelativeLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_gv_pic = Utils.findRequiredViewAsType(source, R.id.ll_gv_pic, "field 'll_gv_pic'", LinearLayout.class);
    // The field name bxView differs from its id ll_bxView; the id is what must exist in the
    // layout.
    target.bxView = Utils.findRequiredViewAsType(source, R.id.ll_bxView, "field 'bxView'", LinearLayout.class);
    target.tv_bx_num = Utils.findRequiredViewAsType(source, R.id.tv_bx_num, "field 'tv_bx_num'", TextView.class);
    target.tv_bx_num2 = Utils.findRequiredViewAsType(source, R.id.tv_bx_num2, "field 'tv_bx_num2'", TextView.class);
    target.tv_bx_type = Utils.findRequiredViewAsType(source, R.id.tv_bx_type, "field 'tv_bx_type'", TextView.class);
    target.tv_bx_desc = Utils.findRequiredViewAsType(source, R.id.tv_bx_desc, "field 'tv_bx_desc'", TextView.class);
    target.rl_form_notice = Utils.findRequiredViewAsType(source, R.id.rl_form_notice, "field 'rl_form_notice'", RelativeLayout.class);
    target.tv_form_notice = Utils.findRequiredViewAsType(source, R.id.tv_form_notice, "field 'tv_form_notice'", TextView.class);
    target.rl_form = Utils.findRequiredViewAsType(source, R.id.rl_form, "field 'rl_form'", RelativeLayout.class);
    target.tv_form_name = Utils.findRequiredViewAsType(source, R.id.tv_form_name, "field 'tv_form_name'", TextView.class);
    target.tv_ysdIsEnd = Utils.findRequiredViewAsType(source, R.id.tv_ysdIsEnd, "field 'tv_ysdIsEnd'", TextView.class);
    target.tv_waitOrder_time = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_time, "field 'tv_waitOrder_time'", TextView.class);
    target.tv_waitOrder_content = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_content, "field 'tv_waitOrder_content'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
    // Expects a CustomGridView at this id, so a layout that puts a view of another class there
    // makes the cast fail.
    target.gv_image_list = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gv_image_list'", CustomGridView.class);
    target.tv_waitOrder_address_title = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_address_title, "field 'tv_waitOrder_address_title'", TextView.class);
    target.tv_daoHang = Utils.findRequiredViewAsType(source, R.id.tv_daoHang, "field 'tv_daoHang'", TextView.class);
    target.layout_baoxiu_content = Utils.findRequiredViewAsType(source, R.id.layout_baoxiu_content, "field 'layout_baoxiu_content'", LinearLayout.class);
    target.layout_dueInRemarks = Utils.findRequiredViewAsType(source, R.id.layout_dueInRemarks, "field 'layout_dueInRemarks'", RelativeLayout.class);
    target.tv_dueInAmount = Utils.findRequiredViewAsType(source, R.id.tv_dueInAmount, "field 'tv_dueInAmount'", TextView.class);
    target.tv_dueInRemarks = Utils.findRequiredViewAsType(source, R.id.tv_dueInRemarks, "field 'tv_dueInRemarks'", TextView.class);
    target.tv_matters_attention = Utils.findRequiredViewAsType(source, R.id.tv_matters_attention, "field 'tv_matters_attention'", TextView.class);
    target.tv_waitOrder_people_num = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_people_num, "field 'tv_waitOrder_people_num'", TextView.class);
    target.layout_hj_sendBack = Utils.findRequiredViewAsType(source, R.id.layout_hj_sendBack, "field 'layout_hj_sendBack'", LinearLayout.class);
    target.layout_ysd_sendBack = Utils.findRequiredViewAsType(source, R.id.layout_ysd_sendBack, "field 'layout_ysd_sendBack'", LinearLayout.class);
    target.layout_matters_attention = Utils.findRequiredViewAsType(source, R.id.layout_matters_attention, "field 'layout_matters_attention'", LinearLayout.class);
    target.tv_hj_sendBack_name = Utils.findRequiredViewAsType(source, R.id.tv_hj_sendBack_name, "field 'tv_hj_sendBack_name'", TextView.class);
    target.tv_ysd_sendBack_name = Utils.findRequiredViewAsType(source, R.id.tv_ysd_sendBack_name, "field 'tv_ysd_sendBack_name'", TextView.class);
    // Untyped View binding, so any widget class under view_phone is accepted.
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.ll_contact_list = Utils.findRequiredViewAsType(source, R.id.ll_contact_list, "field 'll_contact_list'", LinearLayout.class);
    target.layout_contact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layout_contact'", LinearLayout.class);
    target.ll_express = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'll_express'", LinearLayout.class);
    target.tv_express_content = Utils.findRequiredViewAsType(source, R.id.tv_express_content, "field 'tv_express_content'", TextView.class);
    target.tv_express_date = Utils.findRequiredViewAsType(source, R.id.tv_express_date, "field 'tv_express_date'", TextView.class);
    target.ll_part_name = Utils.findRequiredViewAsType(source, R.id.ll_part_name, "field 'll_part_name'", LinearLayout.class);
    target.tv_part_name = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tv_part_name'", TextView.class);
    target.ll_part_num = Utils.findRequiredViewAsType(source, R.id.ll_part_num, "field 'll_part_num'", LinearLayout.class);
    target.tv_part_num = Utils.findRequiredViewAsType(source, R.id.tv_part_num, "field 'tv_part_num'", TextView.class);
    target.layout_file_onLines = Utils.findRequiredViewAsType(source, R.id.layout_file_onLines, "field 'layout_file_onLines'", LinearLayout.class);
    target.tv_waitOrder_file_onLine = Utils.findRequiredViewAsType(source, R.id.tv_waitOrder_file_onLine, "field 'tv_waitOrder_file_onLine'", TextView.class);
    target.rv_files_list = Utils.findRequiredViewAsType(source, R.id.rv_files_list, "field 'rv_files_list'", RecyclerView.class);
    target.layout_beizhu = Utils.findRequiredViewAsType(source, R.id.layout_beizhu, "field 'layout_beizhu'", LinearLayout.class);
    target.tv_beizhu_title = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_title, "field 'tv_beizhu_title'", TextView.class);
    target.tv_beizhu_content = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_content, "field 'tv_beizhu_content'", TextView.class);
    target.iv_kefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'iv_kefu'", ImageView.class);
    // Bound as the support-library NestedScrollView; the layout must use that class or a subclass.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    // This run from layout_signIn through tv_work_num uses the same ids as the status fragment's
    // binding, so both layouts must define them.
    target.layout_signIn = Utils.findRequiredViewAsType(source, R.id.layout_signIn, "field 'layout_signIn'", RelativeLayout.class);
    target.layout_begin_work = Utils.findRequiredViewAsType(source, R.id.layout_begin_work, "field 'layout_begin_work'", RelativeLayout.class);
    target.tv_start_work = Utils.findRequiredViewAsType(source, R.id.tv_start_work, "field 'tv_start_work'", TextView.class);
    target.tv_appoint = Utils.findRequiredViewAsType(source, R.id.tv_appoint, "field 'tv_appoint'", TextView.class);
    target.re_work = Utils.findRequiredViewAsType(source, R.id.re_work, "field 're_work'", RelativeLayout.class);
    target.rl_appoint_date = Utils.findRequiredViewAsType(source, R.id.rl_appoint_date, "field 'rl_appoint_date'", RelativeLayout.class);
    target.tv_appoint_date = Utils.findRequiredViewAsType(source, R.id.tv_appoint_date, "field 'tv_appoint_date'", TextView.class);
    target.tv_work_num = Utils.findRequiredViewAsType(source, R.id.tv_work_num, "field 'tv_work_num'", TextView.class);
    target.layout_store = Utils.findRequiredViewAsType(source, R.id.layout_store, "field 'layout_store'", LinearLayout.class);
    target.ll_by_store = Utils.findRequiredViewAsType(source, R.id.ll_by_store, "field 'll_by_store'", LinearLayout.class);
    target.check_notes = Utils.findRequiredViewAsType(source, R.id.check_notes, "field 'check_notes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeat calls fail here because the first unbind clears this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each field the constructor assigned, in the same order, so the fragment stops pointing
    // at views of a layout that may be discarded. Any field added to the constructor needs a
    // matching line here.
    target.tvBxCount = null;
    target.layoutBxContents = null;
    target.tv_waitOrder_type_name = null;
    target.tv_brandName = null;
    target.tv_waitOrder_orderId = null;
    target.iv_copy_orderId = null;
    target.ll_orderId = null;
    target.ll_brand = null;
    target.ll_store = null;
    target.ll_time = null;
    target.ll_content = null;
    target.ll_gv_pic = null;
    target.bxView = null;
    target.tv_bx_num = null;
    target.tv_bx_num2 = null;
    target.tv_bx_type = null;
    target.tv_bx_desc = null;
    target.rl_form_notice = null;
    target.tv_form_notice = null;
    target.rl_form = null;
    target.tv_form_name = null;
    target.tv_ysdIsEnd = null;
    target.tv_waitOrder_time = null;
    target.tv_waitOrder_content = null;
    target.tv_store_name = null;
    target.tv_store_address = null;
    target.gv_image_list = null;
    target.tv_waitOrder_address_title = null;
    target.tv_daoHang = null;
    target.layout_baoxiu_content = null;
    target.layout_dueInRemarks = null;
    target.tv_dueInAmount = null;
    target.tv_dueInRemarks = null;
    target.tv_matters_attention = null;
    target.tv_waitOrder_people_num = null;
    target.layout_hj_sendBack = null;
    target.layout_ysd_sendBack = null;
    target.layout_matters_attention = null;
    target.tv_hj_sendBack_name = null;
    target.tv_ysd_sendBack_name = null;
    target.viewPhone = null;
    target.tv_contact = null;
    target.ll_contact_list = null;
    target.layout_contact = null;
    target.ll_express = null;
    target.tv_express_content = null;
    target.tv_express_date = null;
    target.ll_part_name = null;
    target.tv_part_name = null;
    target.ll_part_num = null;
    target.tv_part_num = null;
    target.layout_file_onLines = null;
    target.tv_waitOrder_file_onLine = null;
    target.rv_files_list = null;
    target.layout_beizhu = null;
    target.tv_beizhu_title = null;
    target.tv_beizhu_content = null;
    target.iv_kefu = null;
    target.scroll_view = null;
    target.layout_signIn = null;
    target.layout_begin_work = null;
    target.tv_start_work = null;
    target.tv_appoint = null;
    target.re_work = null;
    target.rl_appoint_date = null;
    target.tv_appoint_date = null;
    target.tv_work_num = null;
    target.layout_store = null;
    target.ll_by_store = null;
    target.check_notes = null;

    // Removing the listener is what drops the anonymous listener's hold on the fragment. It must
    // come before clearing the reference below, or the view could no longer be reached.
    layoutBxContentsView.setOnClickListener(null);
    layoutBxContentsView = null;

    // Cleared last; this both releases the fragment and arms the guard above.
    this.target = null;
  }
}
