/*
 * Links a list-row holder's three fields to the subject label, homework name and check mark in a
 * row view, and clears them again on unbind. A binding instance can be unbound only once.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class DigitalPenChangeHomeworkDialog$Holder_ViewBinding<T extends DigitalPenChangeHomeworkDialog.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public DigitalPenChangeHomeworkDialog$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups: a missing view, or one of another type, raises an error that names the
    // field.
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", TextView.class);
    target.mHomeworkName = Utils.findRequiredViewAsType(source, R.id.homework_name, "field 'mHomeworkName'", TextView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelect'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSubject = null;
    target.mHomeworkName = null;
    target.mSelect = null;

    this.target = null;
  }
}
