/*
 * Wires the four text views of an exam question row into its holder, and nulls them again on
 * unbind. unbind may run only once, since the stored holder is cleared after the first call.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamCorrectChangeQueAdapter$ViewHolder_ViewBinding<T extends ExamCorrectChangeQueAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExamCorrectChangeQueAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView at any of these ids, makes construction
    // throw.
    target.mQueNo = Utils.findRequiredViewAsType(source, R.id.que_no, "field 'mQueNo'", TextView.class);
    target.mQueType = Utils.findRequiredViewAsType(source, R.id.que_type, "field 'mQueType'", TextView.class);
    target.mQueTotalScore = Utils.findRequiredViewAsType(source, R.id.que_total_score, "field 'mQueTotalScore'", TextView.class);
    target.mMyTask = Utils.findRequiredViewAsType(source, R.id.my_task, "field 'mMyTask'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQueNo = null;
    target.mQueType = null;
    target.mQueTotalScore = null;
    target.mMyTask = null;

    // Clearing the holder is what makes a second unbind fail at the check above.
    this.target = null;
  }
}
