/*
 * Binds the MasterMessActivity screen's views from a layout tree and later releases them, as a
 * ButterKnife Unbinder. The constructor looks up each required view by id in source, casts it to
 * the field's type and stores it directly into the activity's package-visible fields. unbind then
 * nulls every one of those fields and drops the target. The constructor must run on the UI thread
 * before the activity touches any bound field, and unbind may run only once per binding.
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

import views.HexagonImageView;

public class MasterMessActivity_ViewBinding<T extends MasterMessActivity> implements Unbinder {
  /**
   * Activity receiving the bindings; it stays set from construction until unbind clears it, and
   * its being null is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public MasterMessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.liMessStar = Utils.findRequiredViewAsType(source, R.id.li_mess_star, "field 'liMessStar'", LinearLayout.class);
    target.ivJoinzzPic = Utils.findRequiredViewAsType(source, R.id.iv_joinzz_pic, "field 'ivJoinzzPic'", HexagonImageView.class);
    target.tvMessPoints = Utils.findRequiredViewAsType(source, R.id.tv_mess_points, "field 'tvMessPoints'", TextView.class);
    target.tvMessName = Utils.findRequiredViewAsType(source, R.id.tv_mess_name, "field 'tvMessName'", TextView.class);
    target.tvJoinzzGm = Utils.findRequiredViewAsType(source, R.id.tv_joinzz_gm, "field 'tvJoinzzGm'", TextView.class);
    target.tvMessIcard = Utils.findRequiredViewAsType(source, R.id.tv_mess_icard, "field 'tvMessIcard'", TextView.class);
    target.tvMessWorkyears = Utils.findRequiredViewAsType(source, R.id.tv_mess_workyears, "field 'tvMessWorkyears'", TextView.class);
    target.tvMessPhone = Utils.findRequiredViewAsType(source, R.id.tv_mess_phone, "field 'tvMessPhone'", TextView.class);
    target.tvMessServicerange = Utils.findRequiredViewAsType(source, R.id.tv_mess_servicerange, "field 'tvMessServicerange'", TextView.class);
    target.tvMessCando = Utils.findRequiredViewAsType(source, R.id.tv_mess_cando, "field 'tvMessCando'", TextView.class);
    target.tvMessPjnum = Utils.findRequiredViewAsType(source, R.id.tv_mess_pjnum, "field 'tvMessPjnum'", TextView.class);
    target.tvMessPjname = Utils.findRequiredViewAsType(source, R.id.tv_mess_pjname, "field 'tvMessPjname'", TextView.class);
    target.liMessPjstar = Utils.findRequiredViewAsType(source, R.id.li_mess_pjstar, "field 'liMessPjstar'", LinearLayout.class);
    target.tvMessPjpoints = Utils.findRequiredViewAsType(source, R.id.tv_mess_pjpoints, "field 'tvMessPjpoints'", TextView.class);
    target.tvMessPjtime = Utils.findRequiredViewAsType(source, R.id.tv_mess_pjtime, "field 'tvMessPjtime'", TextView.class);
    target.tvMessPjcontent = Utils.findRequiredViewAsType(source, R.id.tv_mess_pjcontent, "field 'tvMessPjcontent'", TextView.class);
    target.tvMessCall = Utils.findRequiredViewAsType(source, R.id.tv_mess_call, "field 'tvMessCall'", TextView.class);
    target.rvCandomaster = Utils.findRequiredViewAsType(source, R.id.rv_candomaster, "field 'rvCandomaster'", RecyclerView.class);
    // The field name and the id differ here (li_masterall_pj), so a rename on either side must
    // keep this pairing.
    target.liMasterPj = Utils.findRequiredViewAsType(source, R.id.li_masterall_pj, "field 'liMasterPj'", LinearLayout.class);
    target.tvPjType = Utils.findRequiredViewAsType(source, R.id.tv_pj_type, "field 'tvPjType'", TextView.class);
    target.liMasterZj = Utils.findRequiredViewAsType(source, R.id.li_master_zj, "field 'liMasterZj'", LinearLayout.class);
    // Kept as a plain View, so no cast is done and a view of any class with this id is accepted.
    target.viewMastr = Utils.findRequiredView(source, R.id.view_mastr, "field 'viewMastr'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the target was released, throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liMessStar = null;
    target.ivJoinzzPic = null;
    target.tvMessPoints = null;
    target.tvMessName = null;
    target.tvJoinzzGm = null;
    target.tvMessIcard = null;
    target.tvMessWorkyears = null;
    target.tvMessPhone = null;
    target.tvMessServicerange = null;
    target.tvMessCando = null;
    target.tvMessPjnum = null;
    target.tvMessPjname = null;
    target.liMessPjstar = null;
    target.tvMessPjpoints = null;
    target.tvMessPjtime = null;
    target.tvMessPjcontent = null;
    target.tvMessCall = null;
    target.rvCandomaster = null;
    target.liMasterPj = null;
    target.tvPjType = null;
    target.liMasterZj = null;
    target.viewMastr = null;

    // Dropping the target last lets the null check above catch any later call.
    this.target = null;
  }
}
