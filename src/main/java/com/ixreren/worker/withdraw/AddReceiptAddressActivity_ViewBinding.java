/*
 * Looks up the views of the receipt-address screen by resource id inside a source view and writes
 * them into the matching fields of the target activity, and unbind later nulls those fields again.
 * The fields are usable only between construction and unbind, and unbind may succeed only once,
 * since it clears the target it checks.
 */
package com.ixreren.worker.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class AddReceiptAddressActivity_ViewBinding<T extends AddReceiptAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: Butter Knife's Utils throws if the id is absent or the view is not of
   * the requested class, so the layout must contain all eleven ids with these widget types. The
   * quoted string only names the field in that error message.
   */
  @UiThread
  public AddReceiptAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.et_sjr = Utils.findRequiredViewAsType(source, R.id.et_sjr, "field 'et_sjr'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
    target.lv_area = Utils.findRequiredViewAsType(source, R.id.lv_area, "field 'lv_area'", ListView.class);
    target.tv_select_p = Utils.findRequiredViewAsType(source, R.id.tv_select_p, "field 'tv_select_p'", TextView.class);
    target.tv_select_c = Utils.findRequiredViewAsType(source, R.id.tv_select_c, "field 'tv_select_c'", TextView.class);
    target.tv_select_a = Utils.findRequiredViewAsType(source, R.id.tv_select_a, "field 'tv_select_a'", TextView.class);
    target.layout_area_select = Utils.findRequiredViewAsType(source, R.id.layout_area_select, "field 'layout_area_select'", LinearLayout.class);
    // v_space gets no type check and is stored as a plain View.
    target.v_space = Utils.findRequiredView(source, R.id.v_space, "field 'v_space'");
  }

  /**
   * Nulls every bound field so the activity stops holding its views, then drops target; a second
   * call finds target null and throws, which is the only guard against unbinding twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_sjr = null;
    target.et_phone = null;
    target.tv_area = null;
    target.et_address = null;
    target.bt_save = null;
    target.lv_area = null;
    target.tv_select_p = null;
    target.tv_select_c = null;
    target.tv_select_a = null;
    target.layout_area_select = null;
    target.v_space = null;

    this.target = null;
  }
}
