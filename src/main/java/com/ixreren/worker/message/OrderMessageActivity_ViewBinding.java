/*
 * Finds fifteen views of an OrderMessageActivity layout by id and stores them in the activity's
 * fields, then clears those fields again on unbind. The constructor must run on the main thread
 * and does every lookup before it returns, so a missing id or a view of another type fails at bind
 * time rather than at first use. Both RelativeLayout containers, type0 and type1, are bound with
 * the text views of each, and every binding is required, so both containers must exist in the
 * layout.
 */
package com.ixreren.worker.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

public class OrderMessageActivity_ViewBinding<T extends OrderMessageActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks bindings that were already
   * cleared.
   */
  protected T target;

  @UiThread
  public OrderMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each quoted string names the field in the IllegalStateException thrown when the id is absent
    // or the view has another type; in this class every id matches its field name.
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_action = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tv_action'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_order_date = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tv_order_date'", TextView.class);
    target.tv_order_days = Utils.findRequiredViewAsType(source, R.id.tv_order_days, "field 'tv_order_days'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_title_type1 = Utils.findRequiredViewAsType(source, R.id.tv_title_type1, "field 'tv_title_type1'", TextView.class);
    target.tv_date_type1 = Utils.findRequiredViewAsType(source, R.id.tv_date_type1, "field 'tv_date_type1'", TextView.class);
    target.tv_content_type1 = Utils.findRequiredViewAsType(source, R.id.tv_content_type1, "field 'tv_content_type1'", TextView.class);
    target.layout_order_message_type0 = Utils.findRequiredViewAsType(source, R.id.layout_order_message_type0, "field 'layout_order_message_type0'", RelativeLayout.class);
    target.layout_order_message_type1 = Utils.findRequiredViewAsType(source, R.id.layout_order_message_type1, "field 'layout_order_message_type1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_address = null;
    target.tv_action = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_date = null;
    target.tv_order_date = null;
    target.tv_order_days = null;
    target.tv_look = null;
    target.tv_order_type = null;
    target.tv_order_id = null;
    target.tv_title_type1 = null;
    target.tv_date_type1 = null;
    target.tv_content_type1 = null;
    target.layout_order_message_type0 = null;
    target.layout_order_message_type1 = null;

    // Dropping the reference last lets the activity be collected and makes the check above fail on
    // any later call.
    this.target = null;
  }
}
