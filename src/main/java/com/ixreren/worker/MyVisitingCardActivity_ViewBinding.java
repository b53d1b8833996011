/*
 * Binds the views of a visiting-card screen into fields of a MyVisitingCardActivity instance, and
 * routes clicks on two layout rows to the activity's onViewClicked method. The constructor looks
 * up each required view in the source view by resource id, casts it, and stores it straight into
 * the target. It also keeps the two clickable rows in private fields so their listeners can be
 * detached later. unbind reverses all of this: it nulls every target field, removes both listeners
 * and clears the target. The constructor must run first, and unbind may run at most once after it,
 * because a second unbind throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import views.MyGridView;

/**
 * T is bounded by the activity so a subclass of it can be bound too; the target's view fields are
 * assigned directly from this class, so they cannot be private.
 */
public class MyVisitingCardActivity_ViewBinding<T extends MyVisitingCardActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared, which
   * unbind checks before doing anything.
   */
  protected T target;

  /**
   * Raw references to the two clickable rows, kept apart from the typed target fields so unbind
   * can still reach them after those fields are nulled.
   */
  private View llFuwuTimeView;
  private View llCommonWorkerSpaceView;

  /**
   * Must be called on the UI thread; each required lookup throws if the id is absent from source
   * or the view is not of the requested class, and the quoted description names the field in that
   * error.
   */
  @UiThread
  public MyVisitingCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Lookups run in order, so a failure part-way through leaves the earlier fields of target
    // already assigned.
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_skill = Utils.findRequiredViewAsType(source, R.id.iv_skill, "field 'iv_skill'", ImageView.class);
    target.iv_idcard_rd = Utils.findRequiredViewAsType(source, R.id.iv_idcard_rd, "field 'iv_idcard_rd'", ImageView.class);
    target.iv_cyYear_rd = Utils.findRequiredViewAsType(source, R.id.iv_cyYear_rd, "field 'iv_cyYear_rd'", ImageView.class);
    target.iv_teammateNum_rd = Utils.findRequiredViewAsType(source, R.id.iv_teammateNum_rd, "field 'iv_teammateNum_rd'", ImageView.class);
    target.iv_serviceBrand_rd = Utils.findRequiredViewAsType(source, R.id.iv_serviceBrand_rd, "field 'iv_serviceBrand_rd'", ImageView.class);
    target.iv_skill_rd = Utils.findRequiredViewAsType(source, R.id.iv_skill_rd, "field 'iv_skill_rd'", ImageView.class);
    target.iv_adeptWork_rd = Utils.findRequiredViewAsType(source, R.id.iv_adeptWork_rd, "field 'iv_adeptWork_rd'", ImageView.class);
    target.iv_ownedTools_rd = Utils.findRequiredViewAsType(source, R.id.iv_ownedTools_rd, "field 'iv_ownedTools_rd'", ImageView.class);
    target.iv_skillCard_rd = Utils.findRequiredViewAsType(source, R.id.iv_skillCard_rd, "field 'iv_skillCard_rd'", ImageView.class);
    target.iv_serviceArea_rd = Utils.findRequiredViewAsType(source, R.id.iv_serviceArea_rd, "field 'iv_serviceArea_rd'", ImageView.class);
    target.ll_referrerTel = Utils.findRequiredViewAsType(source, R.id.ll_referrerTel, "field 'll_referrerTel'", LinearLayout.class);
    target.tv_referrerTel = Utils.findRequiredViewAsType(source, R.id.tv_referrerTel, "field 'tv_referrerTel'", TextView.class);
    target.iv_referrerTel_rd = Utils.findRequiredViewAsType(source, R.id.iv_referrerTel_rd, "field 'iv_referrerTel_rd'", ImageView.class);
    target.gv_tags = Utils.findRequiredViewAsType(source, R.id.gv_tags, "field 'gv_tags'", MyGridView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tv_unit_price'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.ivMympPic = Utils.findRequiredViewAsType(source, R.id.iv_mymp_pic, "field 'ivMympPic'", ImageView.class);
    target.tvMpSf = Utils.findRequiredViewAsType(source, R.id.tv_mp_sf, "field 'tvMpSf'", TextView.class);
    target.ll_mp_phone = Utils.findRequiredViewAsType(source, R.id.ll_mp_phone, "field 'll_mp_phone'", LinearLayout.class);
    target.tvMpPhone = Utils.findRequiredViewAsType(source, R.id.tv_mp_phone, "field 'tvMpPhone'", TextView.class);
    target.tvMpCando = Utils.findRequiredViewAsType(source, R.id.tv_mp_cando, "field 'tvMpCando'", TextView.class);
    target.tvMpZj = Utils.findRequiredViewAsType(source, R.id.tv_mp_zj, "field 'tvMpZj'", TextView.class);
    target.tvMpPjnum = Utils.findRequiredViewAsType(source, R.id.tv_mp_pjnum, "field 'tvMpPjnum'", TextView.class);
    target.tvMympName = Utils.findRequiredViewAsType(source, R.id.tv_mymp_name, "field 'tvMympName'", TextView.class);
    target.tvMympGm = Utils.findRequiredViewAsType(source, R.id.tv_mymp_gm, "field 'tvMympGm'", TextView.class);
    target.tv_fuwu_area = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_area, "field 'tv_fuwu_area'", TextView.class);
    target.tvedMpYears = Utils.findRequiredViewAsType(source, R.id.tved_mp_years, "field 'tvedMpYears'", TextView.class);
    target.tv_parter_num = Utils.findRequiredViewAsType(source, R.id.tv_parter_num, "field 'tv_parter_num'", TextView.class);
    target.tv_shanchang_yewu = Utils.findRequiredViewAsType(source, R.id.tv_shanchang_yewu, "field 'tv_shanchang_yewu'", TextView.class);
    target.tv_fuwu_pinpai = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_pinpai, "field 'tv_fuwu_pinpai'", TextView.class);
    target.tv_self_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_self_evaluate, "field 'tv_self_evaluate'", TextView.class);
    target.tv_self_evaluate_detail = Utils.findRequiredViewAsType(source, R.id.tv_self_evaluate_detail, "field 'tv_self_evaluate_detail'", TextView.class);
    target.tv_fushu_gongju = Utils.findRequiredViewAsType(source, R.id.tv_fushu_gongju, "field 'tv_fushu_gongju'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewMyvisity = Utils.findRequiredView(source, R.id.view_myvisity, "field 'viewMyvisity'");
    target.ll_space_phonelist = Utils.findRequiredViewAsType(source, R.id.ll_space_phonelist, "field 'll_space_phonelist'", LinearLayout.class);
    target.idcard_rigth = Utils.findRequiredViewAsType(source, R.id.idcard_rigth, "field 'idcard_rigth'", ImageView.class);
    target.li_pj = Utils.findRequiredViewAsType(source, R.id.li_pj, "field 'li_pj'", LinearLayout.class);
    target.layout_evaluate = Utils.findRequiredViewAsType(source, R.id.layout_evaluate, "field 'layout_evaluate'", RelativeLayout.class);
    target.type_name = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'type_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.li_mp_pjstar = Utils.findRequiredViewAsType(source, R.id.li_mp_pjstar, "field 'li_mp_pjstar'", LinearLayout.class);
    target.tv_mp_pjpoints = Utils.findRequiredViewAsType(source, R.id.tv_mp_pjpoints, "field 'tv_mp_pjpoints'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.gv_evaluate_tabs = Utils.findRequiredViewAsType(source, R.id.gv_evaluate_tabs, "field 'gv_evaluate_tabs'", MyGridView.class);
    target.gv_evaluate_pics = Utils.findRequiredViewAsType(source, R.id.gv_evaluate_pics, "field 'gv_evaluate_pics'", MyGridView.class);
    target.tv_evaluate_content = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'tv_evaluate_content'", TextView.class);
    target.tvFuwuTime = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_time, "field 'tvFuwuTime'", TextView.class);
    target.ivFwTimeRd = Utils.findRequiredViewAsType(source, R.id.iv_fwTime_rd, "field 'ivFwTimeRd'", ImageView.class);
    // Found as a plain View first so the same object can both be cast into the field and receive a
    // listener; the description names the field and the method because a missing view breaks both.
    View view = Utils.findRequiredView(source, R.id.ll_fuwu_time, "field 'llFuwuTime' and method 'onViewClicked'");
    target.llFuwuTime = Utils.castView(view, R.id.ll_fuwu_time, "field 'llFuwuTime'", LinearLayout.class);
    // Saved so unbind can remove this listener, since target.llFuwuTime is nulled before the
    // listeners are detached.
    llFuwuTimeView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, and this holds across all debounced listeners, not just this row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same handler with the clicked view p0, which is how onViewClicked can
        // tell them apart, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvCommonWorkSpace = Utils.findRequiredViewAsType(source, R.id.tv_common_work_space, "field 'tvCommonWorkSpace'", TextView.class);
    target.ivCommonWorkSpaceRd = Utils.findRequiredViewAsType(source, R.id.iv_common_work_space_rd, "field 'ivCommonWorkSpaceRd'", ImageView.class);
    // Reuses the local view variable for the second clickable row; the same find, cast, save and
    // listen steps apply.
    view = Utils.findRequiredView(source, R.id.ll_common_worker_space, "field 'llCommonWorkerSpace' and method 'onViewClicked'");
    target.llCommonWorkerSpace = Utils.castView(view, R.id.ll_common_worker_space, "field 'llCommonWorkerSpace'", LinearLayout.class);
    llCommonWorkerSpaceView = view;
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

    // After these assignments, any activity code that reads these fields sees null, so such code
    // must not run after unbind.
    target.iv_vip = null;
    target.iv_skill = null;
    target.iv_idcard_rd = null;
    target.iv_cyYear_rd = null;
    target.iv_teammateNum_rd = null;
    target.iv_serviceBrand_rd = null;
    target.iv_skill_rd = null;
    target.iv_adeptWork_rd = null;
    target.iv_ownedTools_rd = null;
    target.iv_skillCard_rd = null;
    target.iv_serviceArea_rd = null;
    target.ll_referrerTel = null;
    target.tv_referrerTel = null;
    target.iv_referrerTel_rd = null;
    target.gv_tags = null;
    target.tv_order_num = null;
    target.tv_unit_price = null;
    target.tv_total_price = null;
    target.ivMympPic = null;
    target.tvMpSf = null;
    target.ll_mp_phone = null;
    target.tvMpPhone = null;
    target.tvMpCando = null;
    target.tvMpZj = null;
    target.tvMpPjnum = null;
    target.tvMympName = null;
    target.tvMympGm = null;
    target.tv_fuwu_area = null;
    target.tvedMpYears = null;
    target.tv_parter_num = null;
    target.tv_shanchang_yewu = null;
    target.tv_fuwu_pinpai = null;
    target.tv_self_evaluate = null;
    target.tv_self_evaluate_detail = null;
    target.tv_fushu_gongju = null;
    target.viewMyvisity = null;
    target.ll_space_phonelist = null;
    target.idcard_rigth = null;
    target.li_pj = null;
    target.layout_evaluate = null;
    target.type_name = null;
    target.tv_date = null;
    target.li_mp_pjstar = null;
    target.tv_mp_pjpoints = null;
    target.tv_address = null;
    target.gv_evaluate_tabs = null;
    target.gv_evaluate_pics = null;
    target.tv_evaluate_content = null;
    target.tvFuwuTime = null;
    target.ivFwTimeRd = null;
    target.llFuwuTime = null;
    target.tvCommonWorkSpace = null;
    target.ivCommonWorkSpaceRd = null;
    target.llCommonWorkerSpace = null;

    // Detaches the listeners through the saved raw views, because the typed fields are already
    // null; this releases the anonymous listeners, which hold a reference to target.
    llFuwuTimeView.setOnClickListener(null);
    llFuwuTimeView = null;
    llCommonWorkerSpaceView.setOnClickListener(null);
    llCommonWorkerSpaceView = null;

    // Cleared last, so a repeated unbind hits the null check above and throws.
    this.target = null;
  }
}
