/*
 * Attaches CouponUseRuleActivity's rule-text and placeholder views to their fields, and nulls them
 * on unbind. Construction fails if either id is missing or is not a TextView, and unbinding twice
 * throws.
 */
package com.ixreren.worker.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class CouponUseRuleActivity_ViewBinding<T extends CouponUseRuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponUseRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must resolve to TextView, otherwise findRequiredViewAsType throws and names the
    // field.
    target.tv_use_rule_coupon = Utils.findRequiredViewAsType(source, R.id.tv_use_rule_coupon, "field 'tv_use_rule_coupon'", TextView.class);
    target.tv_coupon_rule_null = Utils.findRequiredViewAsType(source, R.id.tv_coupon_rule_null, "field 'tv_coupon_rule_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_use_rule_coupon = null;
    target.tv_coupon_rule_null = null;

    this.target = null;
  }
}
