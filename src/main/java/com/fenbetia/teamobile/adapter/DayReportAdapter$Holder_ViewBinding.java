/*
 * Binds the name, subject, title and class list views of a DayReportAdapter.Holder by id within
 * one item view, and clears them on unbind. The title is looked up as a LinearLayout and the class
 * list as a RecyclerView.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class DayReportAdapter$Holder_ViewBinding<T extends DayReportAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public DayReportAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.mHomeworkName = Utils.findRequiredViewAsType(source, R.id.homework_name, "field 'mHomeworkName'", TextView.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", LinearLayout.class);
    // A missing id or a view of another type fails the lookup with a message naming the field.
    target.mRcvClass = Utils.findRequiredViewAsType(source, R.id.rcv_class, "field 'mRcvClass'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows the bindings were already cleared, so repeated unbind calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHomeworkName = null;
    target.mSubject = null;
    target.mTitle = null;
    target.mRcvClass = null;

    this.target = null;
  }
}
