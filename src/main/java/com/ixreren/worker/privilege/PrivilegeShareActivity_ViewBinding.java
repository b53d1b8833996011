/*
 * ButterKnife binding that connects the three view fields of PrivilegeShareActivity to views in
 * the given source and clears them again on unbind.
 */
package com.ixreren.worker.privilege;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class PrivilegeShareActivity_ViewBinding<T extends PrivilegeShareActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PrivilegeShareActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, so layout mismatches surface at bind time.
        target.share_pic = Utils.findRequiredViewAsType(source, R.id.share_pic, "field 'share_pic'", ImageView.class);
        target.bt_share = Utils.findRequiredViewAsType(source, R.id.bt_share, "field 'bt_share'", Button.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imv_share, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Bindings can be cleared only once; a second unbind throws because target was set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.share_pic = null;
        target.bt_share = null;
        target.imageView = null;

        this.target = null;
    }
}
