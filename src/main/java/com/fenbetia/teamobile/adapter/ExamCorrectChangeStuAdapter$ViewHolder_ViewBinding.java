/*
 * Binds the four TextViews of ExamCorrectChangeStuAdapter's row holder from its item view, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor reaches this class
 * through the holder's binary class name plus _ViewBinding. Each lookup throws if the id is
 * missing or the view has another type.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamCorrectChangeStuAdapter$ViewHolder_ViewBinding<T extends ExamCorrectChangeStuAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExamCorrectChangeStuAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mStuNo = Utils.findRequiredViewAsType(source, R.id.stu_no, "field 'mStuNo'", TextView.class);
    target.mCorrectTime = Utils.findRequiredViewAsType(source, R.id.correct_time, "field 'mCorrectTime'", TextView.class);
    target.mMyScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'mMyScore'", TextView.class);
    target.mCorrectState = Utils.findRequiredViewAsType(source, R.id.correct_state, "field 'mCorrectState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mStuNo = null;
    target.mCorrectTime = null;
    target.mMyScore = null;
    target.mCorrectState = null;

    this.target = null;
  }
}
