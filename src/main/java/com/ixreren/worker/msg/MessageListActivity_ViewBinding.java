/*
 * Binds a ViewPager, a SlidingTabLayout and a right-hand title TextView of MessageListActivity by
 * id; unbind nulls all three before dropping the activity.
 */
package com.ixreren.worker.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixreren.worker.R;

public class MessageListActivity_ViewBinding<T extends MessageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    // Unlike the others, this field name differs from its id: tv_right is filled from
    // nav_text_right1, and an error message would quote the field name.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.nav_text_right1, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;
    target.tv_right = null;

    this.target = null;
  }
}
