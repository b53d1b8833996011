/*
 * Looks up the recycler list and the indexed sticky list in the given root view and stores them on
 * the activity, then sets both back to null in unbind.
 */
package com.ixreren.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.yokeyword.indexablelistview.IndexableStickyListView;

/**
 * Binds BusinessAreaChoiceActivity's view fields from a root view and clears them again in unbind.
 */
public class BusinessAreaChoiceActivity_ViewBinding<T extends BusinessAreaChoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessAreaChoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required: if source lacks the id, or holds a view of another type there,
    // the constructor throws an exception naming the field.
    target.recruitmentRecl = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recruitmentRecl'", RecyclerView.class);
    target.mySview = Utils.findRequiredViewAsType(source, R.id.my_sview, "field 'mySview'", IndexableStickyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared only after the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recruitmentRecl = null;
    target.mySview = null;

    this.target = null;
  }
}
