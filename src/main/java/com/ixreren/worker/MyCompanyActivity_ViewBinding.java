/*
 * Binds the company details form's views from a root view into a MyCompanyActivity's fields, and
 * clears them on unbind. The constructor fetches each view by id through Butter Knife's Utils.
 * Most are typed lookups, which throw with the quoted field name if the id is missing or the view
 * has another class. unbind nulls every field and then the target, so the activity keeps no view
 * references. It may run only once after construction, since a repeat call throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import views.MyGridView;

public class MyCompanyActivity_ViewBinding<T extends MyCompanyActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind, so null marks bindings already released.
   */
  protected T target;

  /**
   * Must run on the main thread. It fails at construction, not at first use, when the layout lacks
   * any of these ids.
   */
  @UiThread
  public MyCompanyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_company_address = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'et_company_address'", EditText.class);
    target.et_company_person = Utils.findRequiredViewAsType(source, R.id.et_company_person, "field 'et_company_person'", EditText.class);
    target.et_company_amount = Utils.findRequiredViewAsType(source, R.id.et_company_amount, "field 'et_company_amount'", EditText.class);
    target.et_company_start_time = Utils.findRequiredViewAsType(source, R.id.et_company_start_time, "field 'et_company_start_time'", EditText.class);
    target.et_company_end_time = Utils.findRequiredViewAsType(source, R.id.et_company_end_time, "field 'et_company_end_time'", EditText.class);
    target.et_company_code = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'et_company_code'", EditText.class);
    target.tv_service_area = Utils.findRequiredViewAsType(source, R.id.tv_service_area, "field 'tv_service_area'", TextView.class);
    // The view under this id must be the custom MyGridView from the views package, or the typed
    // lookup throws.
    target.gv_company_license_pic = Utils.findRequiredViewAsType(source, R.id.gv_company_license_pic, "field 'gv_company_license_pic'", MyGridView.class);
    target.tv_add_weituo = Utils.findRequiredViewAsType(source, R.id.tv_add_weituo, "field 'tv_add_weituo'", TextView.class);
    // Bound as an untyped View, so any view class at this id is accepted. The same holds for
    // viewPhone below.
    target.view_consignor = Utils.findRequiredView(source, R.id.view_consignor, "field 'view_consignor'");
    target.ll_consignor = Utils.findRequiredViewAsType(source, R.id.ll_consignor, "field 'll_consignor'", LinearLayout.class);
    target.iv_consignor_close = Utils.findRequiredViewAsType(source, R.id.iv_consignor_close, "field 'iv_consignor_close'", ImageView.class);
    target.et_consignor_name = Utils.findRequiredViewAsType(source, R.id.et_consignor_name, "field 'et_consignor_name'", EditText.class);
    target.et_consignor_tel = Utils.findRequiredViewAsType(source, R.id.et_consignor_tel, "field 'et_consignor_tel'", EditText.class);
    target.et_consignor_idCard = Utils.findRequiredViewAsType(source, R.id.et_consignor_idCard, "field 'et_consignor_idCard'", EditText.class);
    target.iv_zheng_delete = Utils.findRequiredViewAsType(source, R.id.iv_zheng_delete, "field 'iv_zheng_delete'", ImageView.class);
    target.iv_id_zheng = Utils.findRequiredViewAsType(source, R.id.iv_id_zheng, "field 'iv_id_zheng'", ImageView.class);
    target.iv_fan_delete = Utils.findRequiredViewAsType(source, R.id.iv_fan_delete, "field 'iv_fan_delete'", ImageView.class);
    target.iv_id_fan = Utils.findRequiredViewAsType(source, R.id.iv_id_fan, "field 'iv_id_fan'", ImageView.class);
    target.iv_weituo = Utils.findRequiredViewAsType(source, R.id.iv_weituo, "field 'iv_weituo'", ImageView.class);
    target.iv_weituo_delete = Utils.findRequiredViewAsType(source, R.id.iv_weituo_delete, "field 'iv_weituo_delete'", ImageView.class);
    target.tv_download_file = Utils.findRequiredViewAsType(source, R.id.tv_download_file, "field 'tv_download_file'", TextView.class);
    // Must be a RecyclerView. Only the view is bound here; no adapter is set.
    target.rv_other_license = Utils.findRequiredViewAsType(source, R.id.rv_other_license, "field 'rv_other_license'", RecyclerView.class);
    target.tv_add_other_license = Utils.findRequiredViewAsType(source, R.id.tv_add_other_license, "field 'tv_add_other_license'", TextView.class);
    target.iv_other_close = Utils.findRequiredViewAsType(source, R.id.iv_other_close, "field 'iv_other_close'", ImageView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.layout_company_area = Utils.findRequiredViewAsType(source, R.id.layout_company_area, "field 'layout_company_area'", LinearLayout.class);
    target.tv_yewu_area = Utils.findRequiredViewAsType(source, R.id.tv_yewu_area, "field 'tv_yewu_area'", TextView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // The field viewPhone is found under the id view_phone. A renamed id or field must be changed
    // in both this line and unbind.
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy, so the null check and every assignment below use one reference.
    T target = this.target;
    // Thrown on a second unbind, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the fields in binding order. A field added to the constructor needs a matching null
    // here, or the activity would keep holding that view.
    target.et_company_name = null;
    target.et_company_address = null;
    target.et_company_person = null;
    target.et_company_amount = null;
    target.et_company_start_time = null;
    target.et_company_end_time = null;
    target.et_company_code = null;
    target.tv_service_area = null;
    target.gv_company_license_pic = null;
    target.tv_add_weituo = null;
    target.view_consignor = null;
    target.ll_consignor = null;
    target.iv_consignor_close = null;
    target.et_consignor_name = null;
    target.et_consignor_tel = null;
    target.et_consignor_idCard = null;
    target.iv_zheng_delete = null;
    target.iv_id_zheng = null;
    target.iv_fan_delete = null;
    target.iv_id_fan = null;
    target.iv_weituo = null;
    target.iv_weituo_delete = null;
    target.tv_download_file = null;
    target.rv_other_license = null;
    target.tv_add_other_license = null;
    target.iv_other_close = null;
    target.ll_other = null;
    target.layout_company_area = null;
    target.tv_yewu_area = null;
    target.layout_bottom = null;
    target.tv_submit = null;
    target.viewPhone = null;

    // Cleared after the fields, so any later unbind call hits the exception above.
    this.target = null;
  }
}
