/*
 * Copies the two @BindView views into CompanySpaceFragment's fields when ButterKnife.bind runs,
 * throwing if either id is missing from the layout, and sets them back to null on unbind.
 */
package com.ixreren.worker.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class CompanySpaceFragment_ViewBinding<T extends CompanySpaceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CompanySpaceFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ll_my_team = Utils.findRequiredViewAsType(source, R.id.ll_my_team, "field 'll_my_team'", LinearLayout.class);
    target.teamMemberNum = Utils.findRequiredViewAsType(source, R.id.teamMemberNum, "field 'teamMemberNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_my_team = null;
    target.teamMemberNum = null;

    this.target = null;
  }
}
