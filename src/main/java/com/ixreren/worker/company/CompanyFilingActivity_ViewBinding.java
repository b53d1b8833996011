/*
 * Connects CompanyFilingActivity's @BindView fields to the views under a given root and releases
 * them again, following the ButterKnife Unbinder contract. The constructor assigns each field by
 * id, and unbind nulls the same fields and drops the target.
 */
package com.ixreren.worker.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class CompanyFilingActivity_ViewBinding<T extends CompanyFilingActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing or the view has another type, and the quoted field
     * description appears in the error message. A layout lacking any of these ids therefore cannot
     * be bound.
     */
    @UiThread
    public CompanyFilingActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.layout_space_set = Utils.findRequiredViewAsType(source, R.id.layout_space_set, "field 'layout_space_set'", RelativeLayout.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
        target.layout_company_email = Utils.findRequiredViewAsType(source, R.id.layout_company_email, "field 'layout_company_email'", RelativeLayout.class);
        target.tv_company_email = Utils.findRequiredViewAsType(source, R.id.tv_company_email, "field 'tv_company_email'", TextView.class);
        target.layout_company_content = Utils.findRequiredViewAsType(source, R.id.layout_company_content, "field 'layout_company_content'", RelativeLayout.class);
        target.tv_company_content_status = Utils.findRequiredViewAsType(source, R.id.tv_company_content_status, "field 'tv_company_content_status'", TextView.class);
        target.layout_company_partner = Utils.findRequiredViewAsType(source, R.id.layout_company_partner, "field 'layout_company_partner'", RelativeLayout.class);
        target.tv_company_partner = Utils.findRequiredViewAsType(source, R.id.tv_company_partner, "field 'tv_company_partner'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_space_set = null;
        target.tv_tel = null;
        target.layout_company_email = null;
        target.tv_company_email = null;
        target.layout_company_content = null;
        target.tv_company_content_status = null;
        target.layout_company_partner = null;
        target.tv_company_partner = null;

        // Clearing target last is what makes the second-call check work.
        this.target = null;
    }
}
