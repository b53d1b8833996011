/*
 * Generated ButterKnife binder for WaitOrderBaoJiaActivity: the constructor fetches six views from
 * source by id into the activity's fields, and unbind nulls them and drops target, after which a
 * second unbind throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WaitOrderBaoJiaActivity_ViewBinding<T extends WaitOrderBaoJiaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WaitOrderBaoJiaActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not the
    // stated class.
    target.et_labour_price = Utils.findRequiredViewAsType(source, R.id.et_labour_price, "field 'et_labour_price'", EditText.class);
    target.et_materials_price = Utils.findRequiredViewAsType(source, R.id.et_materials_price, "field 'et_materials_price'", EditText.class);
    target.et_other_price = Utils.findRequiredViewAsType(source, R.id.et_other_price, "field 'et_other_price'", EditText.class);
    // Ids and field names differ here (tv_submit_bj feeds tv_submit_bj_price, tv_insurance_gg
    // feeds tv_insurance_gz), so renaming either side means updating the matching @BindView in the
    // activity as well.
    target.tv_submit_bj_price = Utils.findRequiredViewAsType(source, R.id.tv_submit_bj, "field 'tv_submit_bj_price'", TextView.class);
    target.tv_insurance_title = Utils.findRequiredViewAsType(source, R.id.tv_insurance_title, "field 'tv_insurance_title'", TextView.class);
    target.tv_insurance_gz = Utils.findRequiredViewAsType(source, R.id.tv_insurance_gg, "field 'tv_insurance_gz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_labour_price = null;
    target.et_materials_price = null;
    target.et_other_price = null;
    target.tv_submit_bj_price = null;
    target.tv_insurance_title = null;
    target.tv_insurance_gz = null;

    this.target = null;
  }
}
