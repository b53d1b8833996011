/*
 * Binds the activity's seven view fields. The constructor looks up each id in the source view,
 * checks its type and stores it in the matching field of the target, failing with the field name
 * if the view is missing. unbind nulls the same fields and drops the target.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import views.CustomGridView;

public class BaoXiuContentDetailActivity_ViewBinding<T extends BaoXiuContentDetailActivity> implements Unbinder {
	protected T target;

	@UiThread
	public BaoXiuContentDetailActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.tv_options = Utils.findRequiredViewAsType(source, R.id.tv_options, "field 'tv_options'", TextView.class);
		target.layout_file_onLines = Utils.findRequiredViewAsType(source, R.id.layout_file_onLines, "field 'layout_file_onLines'", LinearLayout.class);
		target.rv_files_list = Utils.findRequiredViewAsType(source, R.id.rv_files_list, "field 'rv_files_list'", RecyclerView.class);
		target.layout_baoxiu_desc = Utils.findRequiredViewAsType(source, R.id.layout_baoxiu_desc, "field 'layout_baoxiu_desc'", LinearLayout.class);
		target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
		target.layout_baoxiu_pic = Utils.findRequiredViewAsType(source, R.id.layout_baoxiu_pic, "field 'layout_baoxiu_pic'", LinearLayout.class);
		target.gv_image_list = Utils.findRequiredViewAsType(source, R.id.gv_image_list, "field 'gv_image_list'", CustomGridView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one already cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tv_options = null;
		target.layout_file_onLines = null;
		target.rv_files_list = null;
		target.layout_baoxiu_desc = null;
		target.tv_desc = null;
		target.layout_baoxiu_pic = null;
		target.gv_image_list = null;

		// Clearing the target is what makes a repeated unbind throw.
		this.target = null;
	}
}
