/*
 * Binds RegisterIdCardOCRActivity's view fields and row clicks. The constructor looks up each
 * required view in source, assigns it to the target's field, and routes four row clicks to
 * target.onViewClicked through debouncing listeners. The row views are kept so unbind can detach
 * their listeners. unbind nulls every field and may run only once.
 */
package com.ixreren.worker.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class RegisterIdCardOCRActivity_ViewBinding<T extends RegisterIdCardOCRActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each row view is kept so unbind can remove its click listener.
   */
  private View view2131757908;

  private View view2131757909;

  private View view2131757910;

  private View view2131757911;

  @UiThread
  public RegisterIdCardOCRActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a missing id makes binding fail instead of leaving a null
    // field.
    target.imv_zheng = Utils.findRequiredViewAsType(source, R.id.imv_zheng, "field 'imv_zheng'", ImageView.class);
    target.tv_take_zheng = Utils.findRequiredViewAsType(source, R.id.tv_take_zheng, "field 'tv_take_zheng'", TextView.class);
    target.imv_fan = Utils.findRequiredViewAsType(source, R.id.imv_fan, "field 'imv_fan'", ImageView.class);
    target.tv_take_fan = Utils.findRequiredViewAsType(source, R.id.tv_take_fan, "field 'tv_take_fan'", TextView.class);
    target.idcard_content_layout = Utils.findRequiredViewAsType(source, R.id.idcard_content_layout, "field 'idcard_content_layout'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_gender = Utils.findRequiredViewAsType(source, R.id.et_gender, "field 'et_gender'", EditText.class);
    target.et_nation = Utils.findRequiredViewAsType(source, R.id.et_nation, "field 'et_nation'", EditText.class);
    // Birthday and the two effective-date fields are bound as TextView, so the target fields must
    // accept that type.
    target.et_birthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'et_birthday'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_id_num = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'et_id_num'", EditText.class);
    target.et_licAuth = Utils.findRequiredViewAsType(source, R.id.et_licAuth, "field 'et_licAuth'", EditText.class);
    target.et_effectiveDate_start = Utils.findRequiredViewAsType(source, R.id.et_effectiveDate_start, "field 'et_effectiveDate_start'", TextView.class);
    target.et_effectiveDate_end = Utils.findRequiredViewAsType(source, R.id.et_effectiveDate_end, "field 'et_effectiveDate_end'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scyw, "method 'onViewClicked'");
    view2131757908 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same onViewClicked, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fwsj, "method 'onViewClicked'");
    view2131757909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_czgzd, "method 'onViewClicked'");
    view2131757910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zyjn, "method 'onViewClicked'");
    view2131757911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_zheng = null;
    target.tv_take_zheng = null;
    target.imv_fan = null;
    target.tv_take_fan = null;
    target.idcard_content_layout = null;
    target.et_name = null;
    target.et_gender = null;
    target.et_nation = null;
    target.et_birthday = null;
    target.et_address = null;
    target.et_id_num = null;
    target.et_licAuth = null;
    target.et_effectiveDate_start = null;
    target.et_effectiveDate_end = null;
    target.btn_confirm = null;
    target.tv_skip = null;

    // Removing the listeners stops the row views from keeping a reference to the target.
    view2131757908.setOnClickListener(null);
    view2131757908 = null;
    view2131757909.setOnClickListener(null);
    view2131757909 = null;
    view2131757910.setOnClickListener(null);
    view2131757910 = null;
    view2131757911.setOnClickListener(null);
    view2131757911 = null;

    this.target = null;
  }
}
