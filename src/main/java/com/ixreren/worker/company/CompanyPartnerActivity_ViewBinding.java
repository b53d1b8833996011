/*
 * Assigns CompanyPartnerActivity's three row fields from a root view by id and clears them on
 * unbind, following the ButterKnife Unbinder contract.
 */
package com.ixreren.worker.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class CompanyPartnerActivity_ViewBinding<T extends CompanyPartnerActivity> implements Unbinder {
    protected T target;

    /**
     * A missing or mistyped row id fails here with an exception that names the field, before
     * initView can attach listeners.
     */
    @UiThread
    public CompanyPartnerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.layout_company_num = Utils.findRequiredViewAsType(source, R.id.layout_company_num, "field 'layout_company_num'", RelativeLayout.class);
        target.layout_company_skill = Utils.findRequiredViewAsType(source, R.id.layout_company_skill, "field 'layout_company_skill'", RelativeLayout.class);
        target.layout_company_area = Utils.findRequiredViewAsType(source, R.id.layout_company_area, "field 'layout_company_area'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because the first call nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_company_num = null;
        target.layout_company_skill = null;
        target.layout_company_area = null;

        this.target = null;
    }
}
