/*
 * Binds PerfectInformationActivity's annotated views for ButterKnife. The constructor finds each
 * view in the source by id and writes it into the activity's package-visible fields, and unbind
 * sets every one of those fields back to null. Binding must run before the activity reads any of
 * these fields.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PerfectInformationActivity_ViewBinding<T extends PerfectInformationActivity> implements
        Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as already cleared.
   */
  protected T target;

  @UiThread
  public PerfectInformationActivity_ViewBinding(T target, View source) {
    this.target = target;
    // findRequiredViewAsType fails, naming the quoted field, when an id is absent or the view has
    // another type. A layout missing any of these views therefore fails at bind time.
    target.tv_lay_skip1 = Utils.findRequiredViewAsType(source, R.id.tv_lay_skip, "field 'tv_lay_skip1'", TextView.class);
    target.tvInformationRenzheng = Utils.findRequiredViewAsType(source, R.id.tv_information_renzheng, "field 'tvInformationRenzheng'", TextView.class);
    target.tvInformationCando = Utils.findRequiredViewAsType(source, R.id.tv_information_cando, "field 'tvInformationCando'", TextView.class);
    target.tvInformationRange = Utils.findRequiredViewAsType(source, R.id.tv_information_range, "field 'tvInformationRange'", TextView.class);
    target.tv_work_age = Utils.findRequiredViewAsType(source, R.id.tv_work_age, "field 'tv_work_age'", TextView.class);
    target.tv_team_num = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tv_team_num'", TextView.class);
    target.tv_fuwu_pinpai = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_pinpai,
            "field 'tv_fuwu_pinpai'", TextView.class);
    target.tv_shanchang_yewu = Utils.findRequiredViewAsType(source, R.id.tv_shanchang_yewu,
            "field 'tv_shanchang_yewu'", TextView.class);
    target.tv_fushu_gongju = Utils.findRequiredViewAsType(source, R.id.tv_fushu_gongju, "field 'tv_fushu_gongju'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip,
            "field 'tv_tip'", TextView.class);
    // viewPer is bound as a plain View, so no type check applies to it.
    target.viewPer = Utils.findRequiredView(source, R.id.view_per,
            "field 'viewPer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same instance throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tv_lay_skip1 = null;
    target.tvInformationRenzheng = null;
    target.tvInformationCando = null;
    target.tvInformationRange = null;
    target.tv_work_age = null;
    target.tv_team_num = null;
    target.tv_fuwu_pinpai = null;
    target.tv_shanchang_yewu = null;
    target.tv_fushu_gongju = null;
    target.tv_tip = null;
    target.viewPer = null;
    this.target = null;
  }
}
