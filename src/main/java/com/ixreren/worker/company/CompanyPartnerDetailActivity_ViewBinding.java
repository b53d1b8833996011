/*
 * Binds the twelve views of a four-tab layout into the fields of a CompanyPartnerDetailActivity,
 * and clears them again. Each tab contributes a RelativeLayout, an ImageView and a TextView. The
 * constructor looks up every view by id under the given source view and assigns it to the matching
 * field of the target. unbind nulls the same fields and drops the target. Calls must run in that
 * order: construct once, then unbind at most once.
 */
package com.ixreren.worker.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class CompanyPartnerDetailActivity_ViewBinding<T extends CompanyPartnerDetailActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null value afterwards is what marks the
     * bindings as cleared.
     */
    protected T target;

    @UiThread
    public CompanyPartnerDetailActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Butter Knife's findRequiredViewAsType fails with an exception when the id is absent or
        // the view is of another type. The quoted field description is used in that error message,
        // so a layout missing any tab view stops binding here.
        target.rl_tab1 = Utils.findRequiredViewAsType(source, R.id.rl_tab1, "field 'rl_tab1'", RelativeLayout.class);
        target.iv_tab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'iv_tab1'", ImageView.class);
        target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
        target.rl_tab2 = Utils.findRequiredViewAsType(source, R.id.rl_tab2, "field 'rl_tab2'", RelativeLayout.class);
        target.iv_tab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'iv_tab2'", ImageView.class);
        target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
        target.rl_tab3 = Utils.findRequiredViewAsType(source, R.id.rl_tab3, "field 'rl_tab3'", RelativeLayout.class);
        target.iv_tab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'iv_tab3'", ImageView.class);
        target.tv_tab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
        target.rl_tab4 = Utils.findRequiredViewAsType(source, R.id.rl_tab4, "field 'rl_tab4'", RelativeLayout.class);
        target.iv_tab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'iv_tab4'", ImageView.class);
        target.tv_tab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tv_tab4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_tab1 = null;
        target.iv_tab1 = null;
        target.tv_tab1 = null;
        target.rl_tab2 = null;
        target.iv_tab2 = null;
        target.tv_tab2 = null;
        target.rl_tab3 = null;
        target.iv_tab3 = null;
        target.tv_tab3 = null;
        target.rl_tab4 = null;
        target.iv_tab4 = null;
        target.tv_tab4 = null;

        // Dropping the reference releases the activity and arms the guard above for any repeated
        // call.
        this.target = null;
    }
}
