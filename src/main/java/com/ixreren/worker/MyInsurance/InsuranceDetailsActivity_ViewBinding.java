/*
 * ButterKnife-style view binding for InsuranceDetailsActivity. The constructor looks up every
 * required view in source by id and assigns it, cast to the field's type, straight into the
 * target's fields. unbind later clears each of those fields and drops the target. It is meant to
 * be built once per bound view tree and unbound once; the target field doubles as the flag that
 * says whether bindings are live.
 */
package com.ixreren.worker.MyInsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

/**
 * Typed on T so it can bind any subclass of InsuranceDetailsActivity, and it writes the target's
 * fields directly rather than through setters.
 */
public class InsuranceDetailsActivity_ViewBinding<T extends InsuranceDetailsActivity> implements Unbinder {
    /**
     * Kept until unbind; a null value means the bindings were already cleared.
     */
    protected T target;

    @UiThread
    public InsuranceDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.layout_recognizee_name = Utils.findRequiredViewAsType(source, R.id.layout_recognizee_name, "field 'layout_recognizee_name'", RelativeLayout.class);
        target.layout_recognizee_idcard = Utils.findRequiredViewAsType(source, R.id.layout_recognizee_idcard, "field 'layout_recognizee_idcard'", RelativeLayout.class);
        target.tv_lay_insurance_date = Utils.findRequiredViewAsType(source, R.id.tv_lay_insurance_date, "field 'tv_lay_insurance_date'", TextView.class);
        target.tv_insurance_date = Utils.findRequiredViewAsType(source, R.id.tv_insurance_date, "field 'tv_insurance_date'", TextView.class);
        target.tv_insurance_time = Utils.findRequiredViewAsType(source, R.id.tv_insurance_time, "field 'tv_insurance_time'", TextView.class);
        target.tv_recognizee_name = Utils.findRequiredViewAsType(source, R.id.tv_recognizee_name, "field 'tv_recognizee_name'", TextView.class);
        target.tv_recognizee_name_value = Utils.findRequiredViewAsType(source, R.id.tv_recognizee_name_value, "field 'tv_recognizee_name_value'", TextView.class);
        target.tv_recognizee_address = Utils.findRequiredViewAsType(source, R.id.tv_recognizee_address, "field 'tv_recognizee_address'", TextView.class);
        target.tv_recognizee_address_value = Utils.findRequiredViewAsType(source, R.id.tv_recognizee_address_value, "field 'tv_recognizee_address_value'", TextView.class);
        target.tv_recognizee_idcard = Utils.findRequiredViewAsType(source, R.id.tv_recognizee_idcard, "field 'tv_recognizee_idcard'", TextView.class);
        target.tv_recognizee_idcard_value = Utils.findRequiredViewAsType(source, R.id.tv_recognizee_idcard_value, "field 'tv_recognizee_idcard_value'", TextView.class);
        target.tv_insuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insuranceName, "field 'tv_insuranceName'", TextView.class);
        target.tv_insuranceName_value = Utils.findRequiredViewAsType(source, R.id.tv_insuranceName_value, "field 'tv_insuranceName_value'", TextView.class);
        target.tv_insurance_amount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_amount, "field 'tv_insurance_amount'", TextView.class);
        target.tv_insurance_amount_value = Utils.findRequiredViewAsType(source, R.id.tv_insurance_amount_value, "field 'tv_insurance_amount_value'", TextView.class);
        target.tv_insurance_insurer = Utils.findRequiredViewAsType(source, R.id.tv_insurance_insurer, "field 'tv_insurance_insurer'", TextView.class);
        target.tv_insurance_insurer_value = Utils.findRequiredViewAsType(source, R.id.tv_insurance_insurer_value, "field 'tv_insurance_insurer_value'", TextView.class);
        target.layout_insuranceName = Utils.findRequiredViewAsType(source, R.id.layout_insuranceName, "field 'layout_insuranceName'", RelativeLayout.class);
        target.tv_insurance_status = Utils.findRequiredViewAsType(source, R.id.tv_insurance_status, "field 'tv_insurance_status'", TextView.class);
        target.tv_do = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tv_do'", TextView.class);
        // findRequiredView is used here without a type argument, so viewLime is bound as a plain
        // View.
        target.viewLime = Utils.findRequiredView(source, R.id.view_lime, "field 'viewLime'");
        // The pager and dialog container are bound like the text views; no adapter or listener is
        // attached here.
        target.dialog_viewPager = Utils.findRequiredViewAsType(source, R.id.dialog_viewPager, "field 'dialog_viewPager'", ViewPager.class);
        target.layout_dialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layout_dialog'", LinearLayout.class);
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_recognizee_name = null;
        target.layout_recognizee_idcard = null;
        target.tv_lay_insurance_date = null;
        target.tv_insurance_date = null;
        target.tv_insurance_time = null;
        target.tv_recognizee_name = null;
        target.tv_recognizee_name_value = null;
        target.tv_recognizee_address = null;
        target.tv_recognizee_address_value = null;
        target.tv_recognizee_idcard = null;
        target.tv_recognizee_idcard_value = null;
        target.tv_insuranceName = null;
        target.tv_insuranceName_value = null;
        target.tv_insurance_amount = null;
        target.tv_insurance_amount_value = null;
        target.tv_insurance_insurer = null;
        target.tv_insurance_insurer_value = null;
        target.layout_insuranceName = null;
        target.tv_insurance_status = null;
        target.tv_do = null;
        target.viewLime = null;
        target.dialog_viewPager = null;
        target.layout_dialog = null;
        target.rl_bottom = null;

        // Clearing target last marks the binding as spent, which makes the check above fail on any
        // later unbind.
        this.target = null;
    }
}
