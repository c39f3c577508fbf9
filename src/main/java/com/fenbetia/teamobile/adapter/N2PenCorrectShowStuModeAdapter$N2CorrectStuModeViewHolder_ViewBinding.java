/*
 * Connects a student-row holder to its layout: the constructor finds the four TextViews by id in
 * the source view and stores them in the holder's fields, and unbind clears those fields and the
 * target again. Each lookup is required and checked as a TextView. The field name passed in is
 * used for the error message if a lookup fails.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class N2PenCorrectShowStuModeAdapter$N2CorrectStuModeViewHolder_ViewBinding<T extends N2PenCorrectShowStuModeAdapter.N2CorrectStuModeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public N2PenCorrectShowStuModeAdapter$N2CorrectStuModeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    target.mTvCorrectTime = Utils.findRequiredViewAsType(source, R.id.tv_correct_time, "field 'mTvCorrectTime'", TextView.class);
    target.mTvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'mTvAccuracy'", TextView.class);
    target.mTvCorrectState = Utils.findRequiredViewAsType(source, R.id.tv_correct_state, "field 'mTvCorrectState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStuName = null;
    target.mTvCorrectTime = null;
    target.mTvAccuracy = null;
    target.mTvCorrectState = null;

    this.target = null;
  }
}
