/*
 * Connects twenty-four views of a PayInsuranceNewActivity layout to fields on the activity and
 * later clears them. The constructor looks up each id under source and writes the view into the
 * target; unbind writes null to the same twenty-four fields and then forgets the target, so the
 * two must be called in that order. The fields form an unsuffixed or _ywx group, a _zrx group, and
 * a footer whose five fields have the same names as in PayInsuranceActivity's binding, without its
 * RecyclerView.
 */
package com.ixreren.worker.MyInsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Generic over T, so a subclass of PayInsuranceNewActivity can be bound with its own type.
 */
public class PayInsuranceNewActivity_ViewBinding<T extends PayInsuranceNewActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value afterwards marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread; source is the root view that holds all the looked-up ids.
   */
  @UiThread
  public PayInsuranceNewActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing under
    // source or the view is not of the given class, so the layout must contain every id listed
    // here.
    target.tv_insurance_name_can_select = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name_can_select, "field 'tv_insurance_name_can_select'", TextView.class);
    target.tv_insurance_can_select_detail = Utils.findRequiredViewAsType(source, R.id.tv_insurance_can_select_detail, "field 'tv_insurance_can_select_detail'", TextView.class);
    target.tv_insurance_type_can_select = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type_can_select, "field 'tv_insurance_type_can_select'", TextView.class);
    target.tv_insurance_date_can_select_ywx = Utils.findRequiredViewAsType(source, R.id.tv_insurance_date_can_select_ywx, "field 'tv_insurance_date_can_select_ywx'", TextView.class);
    target.tv_insurance_can_select_amount_ywx = Utils.findRequiredViewAsType(source, R.id.tv_insurance_can_select_amount_ywx, "field 'tv_insurance_can_select_amount_ywx'", TextView.class);
    target.tv_can_select_insurance_remark_ywx = Utils.findRequiredViewAsType(source, R.id.tv_can_select_insurance_remark_ywx, "field 'tv_can_select_insurance_remark_ywx'", TextView.class);
    target.tv_can_select_insurance_content_ywx = Utils.findRequiredViewAsType(source, R.id.tv_can_select_insurance_content_ywx, "field 'tv_can_select_insurance_content_ywx'", TextView.class);
    target.tv_insurance_status = Utils.findRequiredViewAsType(source, R.id.tv_insurance_status, "field 'tv_insurance_status'", TextView.class);
    // Both detail rows are cast to RelativeLayout, so changing either row to another container
    // type in the layout makes this lookup throw.
    target.layout_insurance_detail = Utils.findRequiredViewAsType(source, R.id.layout_insurance_detail, "field 'layout_insurance_detail'", RelativeLayout.class);
    target.tv_insurance_name_can_select_zrx = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name_can_select_zrx, "field 'tv_insurance_name_can_select_zrx'", TextView.class);
    target.tv_insurance_can_select_detail_zrx = Utils.findRequiredViewAsType(source, R.id.tv_insurance_can_select_detail_zrx, "field 'tv_insurance_can_select_detail_zrx'", TextView.class);
    target.layout_insurance_detail_zrx = Utils.findRequiredViewAsType(source, R.id.layout_insurance_detail_zrx, "field 'layout_insurance_detail_zrx'", RelativeLayout.class);
    // Only the _zrx group binds a selection ImageView.
    target.iv_insurance_select_zrx = Utils.findRequiredViewAsType(source, R.id.iv_insurance_select_zrx, "field 'iv_insurance_select_zrx'", ImageView.class);
    target.tv_insurance_date_can_select_zrx = Utils.findRequiredViewAsType(source, R.id.tv_insurance_date_can_select_zrx, "field 'tv_insurance_date_can_select_zrx'", TextView.class);
    target.tv_insurance_can_select_amount_zrx = Utils.findRequiredViewAsType(source, R.id.tv_insurance_can_select_amount_zrx, "field 'tv_insurance_can_select_amount_zrx'", TextView.class);
    target.tv_can_select_insurance_remark_zrx = Utils.findRequiredViewAsType(source, R.id.tv_can_select_insurance_remark_zrx, "field 'tv_can_select_insurance_remark_zrx'", TextView.class);
    target.tv_can_select_insurance_content_zrx = Utils.findRequiredViewAsType(source, R.id.tv_can_select_insurance_content_zrx, "field 'tv_can_select_insurance_content_zrx'", TextView.class);
    target.tv_can_select_zrx = Utils.findRequiredViewAsType(source, R.id.tv_can_select_zrx, "field 'tv_can_select_zrx'", TextView.class);
    target.tv_insurance_status_zrx = Utils.findRequiredViewAsType(source, R.id.tv_insurance_status_zrx, "field 'tv_insurance_status_zrx'", TextView.class);
    // The field name and the id differ here; the layout must provide tv_lay_set2, and it must be a
    // LinearLayout.
    target.lv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_lay_set2, "field 'lv_cancle'", LinearLayout.class);
    // findRequiredView does no cast, so viewLime stays a plain View and a view of any type with
    // this id is accepted.
    target.viewLime = Utils.findRequiredView(source, R.id.view_lime, "field 'viewLime'");
    target.tv_insurance_text = Utils.findRequiredViewAsType(source, R.id.tv_insurance_text, "field 'tv_insurance_text'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.iv_isRead = Utils.findRequiredViewAsType(source, R.id.iv_isRead, "field 'iv_isRead'", ImageView.class);
  }

  /**
   * Clears the bindings only once; subclasses that override it must call super so that these
   * fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind stops here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the activity no longer holds these views.
    target.tv_insurance_name_can_select = null;
    target.tv_insurance_can_select_detail = null;
    target.tv_insurance_type_can_select = null;
    target.tv_insurance_date_can_select_ywx = null;
    target.tv_insurance_can_select_amount_ywx = null;
    target.tv_can_select_insurance_remark_ywx = null;
    target.tv_can_select_insurance_content_ywx = null;
    target.tv_insurance_status = null;
    target.layout_insurance_detail = null;
    target.tv_insurance_name_can_select_zrx = null;
    target.tv_insurance_can_select_detail_zrx = null;
    target.layout_insurance_detail_zrx = null;
    target.iv_insurance_select_zrx = null;
    target.tv_insurance_date_can_select_zrx = null;
    target.tv_insurance_can_select_amount_zrx = null;
    target.tv_can_select_insurance_remark_zrx = null;
    target.tv_can_select_insurance_content_zrx = null;
    target.tv_can_select_zrx = null;
    target.tv_insurance_status_zrx = null;
    target.lv_cancle = null;
    target.viewLime = null;
    target.tv_insurance_text = null;
    target.tv_pay = null;
    target.iv_isRead = null;

    // Dropping the reference releases the activity from this binder and makes the check above
    // throw on any later call.
    this.target = null;
  }
}
