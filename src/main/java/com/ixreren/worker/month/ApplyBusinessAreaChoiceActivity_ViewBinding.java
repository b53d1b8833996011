/*
 * Connects two views of an ApplyBusinessAreaChoiceActivity layout to the activity's fields by
 * looking each id up in the given root view, and later releases them through unbind.
 */
package com.ixreren.worker.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreren.worker.R;

import me.yokeyword.indexablelistview.IndexableStickyListView;

public class ApplyBusinessAreaChoiceActivity_ViewBinding<T extends ApplyBusinessAreaChoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ApplyBusinessAreaChoiceActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can later null the same two fields.
    this.target = target;

    target.mySview = Utils.findRequiredViewAsType(source, R.id.my_sview, "field 'mySview'", IndexableStickyListView.class);
    target.recruitmentRecl = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recruitmentRecl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySview = null;
    target.recruitmentRecl = null;
  }
}
