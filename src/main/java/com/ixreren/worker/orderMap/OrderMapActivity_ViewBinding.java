/*
 * Connects OrderMapActivity's three view fields to views found in a source view and clears them
 * again on unbind.
 */
package com.ixreren.worker.orderMap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class OrderMapActivity_ViewBinding<T extends OrderMapActivity> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType throws with the field name if a view id is missing or has another
     * type, so the layout must contain all three views.
     */
    @UiThread
    public OrderMapActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_distant = Utils.findRequiredViewAsType(source, R.id.tv_distant, "field 'tv_distant'", TextView.class);
        target.iv_return = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'iv_return'", ImageView.class);
        target.btn_upload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btn_upload'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is nulled at the end; clearing the fields stops
        // the activity from holding the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_distant = null;
        target.iv_return = null;
        target.btn_upload = null;
        this.target = null;
    }
}
