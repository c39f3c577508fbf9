/*
 * Connects ExamCorrectQueDetailDialog's mMyTask field to the ListView with id my_task in the
 * source view; unbind clears the field and drops the target.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamCorrectQueDetailDialog_ViewBinding<T extends ExamCorrectQueDetailDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ExamCorrectQueDetailDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the view is missing or is not a ListView.
    target.mMyTask = Utils.findRequiredViewAsType(source, R.id.my_task, "field 'mMyTask'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTask = null;
  }
}
