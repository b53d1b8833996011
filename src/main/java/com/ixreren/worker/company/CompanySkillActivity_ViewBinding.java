/*
 * Binds eight views of a CompanySkillActivity layout into the activity's fields, and clears them
 * again. These are a list, a grid, a bottom bar, three text views, an empty-state layout and a top
 * view. The constructor resolves each view by id under the source view. unbind nulls those fields
 * and releases the target, and it may only be called once.
 */
package com.ixreren.worker.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class CompanySkillActivity_ViewBinding<T extends CompanySkillActivity> implements Unbinder {
    /**
     * Kept until unbind; null means the bindings are already cleared.
     */
    protected T target;

    @UiThread
    public CompanySkillActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Field names need not match ids: the view with id listview is stored in typeListView.
        target.typeListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'typeListView'", ListView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.lay_bottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'lay_bottom'", LinearLayout.class);
        target.tv_bianji = Utils.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tv_bianji'", TextView.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.tv_shangchuan = Utils.findRequiredViewAsType(source, R.id.tv_shangchuan, "field 'tv_shangchuan'", TextView.class);
        target.lay_empty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'lay_empty'", LinearLayout.class);
        // findRequiredView checks only that the view exists and does no type cast, so ViewTop
        // receives a plain View.
        target.ViewTop = Utils.findRequiredView(source, R.id.ViewTop, "field 'ViewTop'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Repeated unbind calls throw instead of silently returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.typeListView = null;
        target.gridView = null;
        target.lay_bottom = null;
        target.tv_bianji = null;
        target.tv_notice = null;
        target.tv_shangchuan = null;
        target.lay_empty = null;
        target.ViewTop = null;

        // Clearing the reference lets the activity be released and makes the guard above trip on a
        // later call.
        this.target = null;
    }
}
