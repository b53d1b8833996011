/*
 * Binds IncomeActivity's three @BindView fields to views found in a source view, failing for any
 * view that is missing or of the wrong type. unbind nulls those fields and drops the target, and a
 * second call throws because the target is already gone.
 */
package com.ixreren.worker.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeActivity_ViewBinding<T extends IncomeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public IncomeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails here rather
        // than later on use.
        target.rvMyorder = Utils.findRequiredViewAsType(source, R.id.rv_myorder, "field 'rvMyorder'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myorder_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.tvOrderNull = Utils.findRequiredViewAsType(source, R.id.tv_order_null, "field 'tvOrderNull'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The cleared target marks a finished unbind, so a repeat call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvMyorder = null;
        target.mRefresh = null;
        target.tvOrderNull = null;

        this.target = null;
    }
}
