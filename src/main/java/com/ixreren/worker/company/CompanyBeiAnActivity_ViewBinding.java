/*
 * Butter Knife view binder for CompanyBeiAnActivity. The constructor finds both clickable rows and
 * their status labels in the given root and assigns them to the activity's fields. unbind() nulls
 * those fields and the target, so it may run only once.
 */
package com.ixreren.worker.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class CompanyBeiAnActivity_ViewBinding<T extends CompanyBeiAnActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CompanyBeiAnActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the view has a different
    // type, so a mismatched layout fails at bind time.
    target.layout_company_content = Utils.findRequiredViewAsType(source, R.id.layout_company_content, "field 'layout_company_content'", RelativeLayout.class);
    target.tv_company_content_status = Utils.findRequiredViewAsType(source, R.id.tv_company_content_status, "field 'tv_company_content_status'", TextView.class);
    target.layout_company_account = Utils.findRequiredViewAsType(source, R.id.layout_company_account, "field 'layout_company_account'", RelativeLayout.class);
    target.tv_company_account_status = Utils.findRequiredViewAsType(source, R.id.tv_company_account_status, "field 'tv_company_account_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() again after the target was cleared throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the activity's references to these views.
    target.layout_company_content = null;
    target.tv_company_content_status = null;
    target.layout_company_account = null;
    target.tv_company_account_status = null;

    this.target = null;
  }
}
