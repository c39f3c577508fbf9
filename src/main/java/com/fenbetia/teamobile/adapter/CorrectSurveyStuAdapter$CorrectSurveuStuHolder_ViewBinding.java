/*
 * Butter Knife view binding for the per-student status row holder: the constructor fills the
 * holder's three text views from the item view, and unbind nulls them and the target.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class CorrectSurveyStuAdapter$CorrectSurveuStuHolder_ViewBinding<T extends CorrectSurveyStuAdapter.CorrectSurveuStuHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CorrectSurveyStuAdapter$CorrectSurveuStuHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.mTvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'mTvStudentName'", TextView.class);
    target.mTvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'mTvSubmitTime'", TextView.class);
    target.mTvCorrectStatus = Utils.findRequiredViewAsType(source, R.id.tv_correct_status, "field 'mTvCorrectStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStudentName = null;
    target.mTvSubmitTime = null;
    target.mTvCorrectStatus = null;

    this.target = null;
  }
}
