/*
 * Wires the four share layouts of InviteMasterActivity (weixin, quan, qq, message) to the
 * activity's one onClick, and stores them on its fields along with the image ivMa and the title
 * text. Each layout is also kept in a private field here so unbind can remove its click listener;
 * ivMa and the title get no listener. unbind nulls the activity's fields, detaches the four
 * listeners and finally drops target, so a second call throws.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteMasterActivity_ViewBinding<T extends InviteMasterActivity> implements Unbinder {
  protected T target;

  private View layWeixinView;
  private View layQuanView;
  private View layQqView;
  private View layMessageView;

  @UiThread
  public InviteMasterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found once and used for both the field and the listener; castView throws if the
    // view at lay_weixin is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.lay_weixin, "field 'layWeixin' and method 'onClick'");
    target.layWeixin = Utils.castView(view, R.id.lay_weixin, "field 'layWeixin'", RelativeLayout.class);
    layWeixinView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap reaches onClick once. onClick receives the tapped view,
    // which lets one method serve all four layouts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_quan, "field 'layQuan' and method 'onClick'");
    target.layQuan = Utils.castView(view, R.id.lay_quan, "field 'layQuan'", RelativeLayout.class);
    layQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_qq, "field 'layQq' and method 'onClick'");
    target.layQq = Utils.castView(view, R.id.lay_qq, "field 'layQq'", RelativeLayout.class);
    layQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMa = Utils.findRequiredViewAsType(source, R.id.iv_ma, "field 'ivMa'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_message, "field 'layMessage' and method 'onClick'");
    target.layMessage = Utils.castView(view, R.id.lay_message, "field 'layMessage'", RelativeLayout.class);
    layMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_lay_title = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tv_lay_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layWeixin = null;
    target.layQuan = null;
    target.layQq = null;
    target.ivMa = null;
    target.layMessage = null;
    target.tv_lay_title = null;

    // Listeners are removed before the view references are dropped, so the layouts stop pointing
    // back at the activity through target.
    layWeixinView.setOnClickListener(null);
    layWeixinView = null;
    layQuanView.setOnClickListener(null);
    layQuanView = null;
    layQqView.setOnClickListener(null);
    layQqView = null;
    layMessageView.setOnClickListener(null);
    layMessageView = null;

    this.target = null;
  }
}
