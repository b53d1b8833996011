/*
 * Wires the thirteen view fields of a ChatMsgActivity to views found by id in a source view, and
 * routes clicks on three frame layouts to the activity's onClick. The constructor keeps each
 * clickable view in a private field as well as in the target field. unbind nulls all target
 * fields, removes the three listeners through those private copies, and clears target last, so
 * calling it twice throws IllegalStateException.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatMsgActivity_ViewBinding<T extends ChatMsgActivity> implements Unbinder {
  protected T target;

  /**
   * These private copies let unbind detach listeners without depending on the target's fields,
   * which it nulls first.
   */
  private View viewFlMsgOrder;

  private View viewFlOrganizeIm;

  private View viewFlSysIm;

  @UiThread
  public ChatMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ViewSet = Utils.findRequiredView(source, R.id.View_set_im, "field 'ViewSet'");
    target.tvLaySkip1 = Utils.findRequiredViewAsType(source, R.id.tv_lay_skip1, "field 'tvLaySkip1'", TextView.class);
    target.tvLayKeFu = Utils.findRequiredViewAsType(source, R.id.tv_lay_kefu, "field 'tvLayKeFu'", TextView.class);
    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
    target.footerImOrder = Utils.findRequiredViewAsType(source, R.id.footer_im_order, "field 'footerImOrder'", TextView.class);
    // The view is fetched uncast so the listener can be attached to it. castView then checks that
    // it is a FrameLayout, and the error text names both the field and the onClick method that
    // need it.
    view = Utils.findRequiredView(source, R.id.fl_msg_order, "field 'flMsgOrder' and method 'onClick'");
    target.flMsgOrder = Utils.castView(view, R.id.fl_msg_order, "field 'flMsgOrder'", FrameLayout.class);
    viewFlMsgOrder = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onClick once. The activity's onClick receives the
    // clicked view and can tell the three frames apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.footerImOrganize = Utils.findRequiredViewAsType(source, R.id.footer_im_organize, "field 'footerImOrganize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_organize_im, "field 'flOrganizeIm' and method 'onClick'");
    target.flOrganizeIm = Utils.castView(view, R.id.fl_organize_im, "field 'flOrganizeIm'", FrameLayout.class);
    viewFlOrganizeIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.footerImSys = Utils.findRequiredViewAsType(source, R.id.footer_im_sys, "field 'footerImSys'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_sys_im, "field 'flSysIm' and method 'onClick'");
    target.flSysIm = Utils.castView(view, R.id.fl_sys_im, "field 'flSysIm'", FrameLayout.class);
    viewFlSysIm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvIm = Utils.findRequiredViewAsType(source, R.id.rv_im, "field 'rvIm'", RecyclerView.class);
    target.tvImNull = Utils.findRequiredViewAsType(source, R.id.tv_im_null, "field 'tvImNull'", TextView.class);
    target.activityChatMsg = Utils.findRequiredViewAsType(source, R.id.activity_chat_msg, "field 'activityChatMsg'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ViewSet = null;
    target.tvLaySkip1 = null;
    target.tvLayKeFu = null;
    target.imvLayBack = null;
    target.footerImOrder = null;
    target.flMsgOrder = null;
    target.footerImOrganize = null;
    target.flOrganizeIm = null;
    target.footerImSys = null;
    target.flSysIm = null;
    target.rvIm = null;
    target.tvImNull = null;
    target.activityChatMsg = null;

    // The private copy must be used before it is set to null; nulling it first would make
    // setOnClickListener(null) throw a NullPointerException.
    viewFlMsgOrder.setOnClickListener(null);
    viewFlMsgOrder = null;
    viewFlOrganizeIm.setOnClickListener(null);
    viewFlOrganizeIm = null;
    viewFlSysIm.setOnClickListener(null);
    viewFlSysIm = null;

    this.target = null;
  }
}
