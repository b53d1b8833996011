/*
 * ButterKnife view binding for IdCardOCRActivity. The constructor looks up each view by its R.id
 * in the source view and assigns it, cast to the declared type, to the matching activity field.
 * unbind sets all those fields to null and drops the target. The field types here must match the
 * activity's declarations: et_birthday and both effective-date fields are bound as TextView, not
 * EditText.
 */
package com.ixreren.worker.idCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class IdCardOCRActivity_ViewBinding<T extends IdCardOCRActivity> implements Unbinder {
    protected T target;

    @UiThread
    public IdCardOCRActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout or the view has another type, so every one of these ids must exist in
        // the inflated layout.
        target.imv_zheng = Utils.findRequiredViewAsType(source, R.id.imv_zheng, "field 'imv_zheng'", ImageView.class);
        target.tv_take_zheng = Utils.findRequiredViewAsType(source, R.id.tv_take_zheng, "field 'tv_take_zheng'", TextView.class);
        target.imv_fan = Utils.findRequiredViewAsType(source, R.id.imv_fan, "field 'imv_fan'", ImageView.class);
        target.tv_take_fan = Utils.findRequiredViewAsType(source, R.id.tv_take_fan, "field 'tv_take_fan'", TextView.class);
        target.idcard_content_layout = Utils.findRequiredViewAsType(source, R.id.idcard_content_layout, "field 'idcard_content_layout'", LinearLayout.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_gender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'et_gender'", EditText.class);
        target.et_nation = Utils.findRequiredViewAsType(source, R.id.et_nation, "field 'et_nation'", EditText.class);
        target.et_birthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'et_birthday'", TextView.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_id_num = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'et_id_num'", EditText.class);
        target.et_licAuth = Utils.findRequiredViewAsType(source, R.id.et_licAuth, "field 'et_licAuth'", EditText.class);
        target.et_effectiveDate_start = Utils.findRequiredViewAsType(source, R.id.et_effectiveDate_start, "field 'et_effectiveDate_start'", TextView.class);
        target.et_effectiveDate_end = Utils.findRequiredViewAsType(source, R.id.et_effectiveDate_end, "field 'et_effectiveDate_end'", TextView.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imv_zheng = null;
        target.tv_take_zheng = null;
        target.imv_fan = null;
        target.tv_take_fan = null;
        target.idcard_content_layout = null;
        target.et_name = null;
        target.et_gender = null;
        target.et_nation = null;
        target.et_birthday = null;
        target.et_address = null;
        target.et_id_num = null;
        target.et_licAuth = null;
        target.et_effectiveDate_start = null;
        target.et_effectiveDate_end = null;
        target.btn_confirm = null;

        // Clearing target stops this binding from keeping the activity reachable, and it is what
        // makes a repeated unbind detectable.
        this.target = null;
    }
}
