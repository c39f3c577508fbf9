/*
 * Looks up each row view of ExamCorrectTaskAdapter.ViewHolder by its layout id and stores it in
 * the matching holder field, then clears those fields again on unbind. The constructor runs on the
 * UI thread with the row's inflated view as source, and unbind may run only once per binding.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamCorrectTaskAdapter$ViewHolder_ViewBinding<T extends ExamCorrectTaskAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ExamCorrectTaskAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // is not of the given class, so a layout change fails at inflation.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mExamInfo = Utils.findRequiredViewAsType(source, R.id.exam_info, "field 'mExamInfo'", TextView.class);
    target.mCorrectState = Utils.findRequiredViewAsType(source, R.id.correct_state, "field 'mCorrectState'", TextView.class);
    target.mStuNum = Utils.findRequiredViewAsType(source, R.id.stu_num, "field 'mStuNum'", TextView.class);
    target.mCrateTime = Utils.findRequiredViewAsType(source, R.id.crate_time, "field 'mCrateTime'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", Button.class);
    target.mCorrect = Utils.findRequiredViewAsType(source, R.id.correct, "field 'mCorrect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mName = null;
    target.mExamInfo = null;
    target.mCorrectState = null;
    target.mStuNum = null;
    target.mCrateTime = null;
    target.mDetail = null;
    target.mCorrect = null;

    this.target = null;
  }
}
