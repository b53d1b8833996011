/*
 * Binds four views of the RejectShareActivity layout to its fields and releases them later. Each
 * id is looked up in the source view as a required view of the stated type. Unbind clears the same
 * four fields and the target, and throws if it runs a second time.
 */
package com.ixreren.worker.rejectOrderRestrict;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class RejectShareActivity_ViewBinding<T extends RejectShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RejectShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.share_pic = Utils.findRequiredViewAsType(source, R.id.share_pic, "field 'share_pic'", ImageView.class);
    target.bt_share = Utils.findRequiredViewAsType(source, R.id.bt_share, "field 'bt_share'", Button.class);
    target.ll_pic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'll_pic'", LinearLayout.class);
    // The R.id.imv_share view goes into the field named imageView, so the id and the field name
    // differ here.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imv_share, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.share_pic = null;
    target.bt_share = null;
    target.ll_pic = null;
    target.imageView = null;

    // Clearing the target makes any later unbind fail the null check above.
    this.target = null;
  }
}
