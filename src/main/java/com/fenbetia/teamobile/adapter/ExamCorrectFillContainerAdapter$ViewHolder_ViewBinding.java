/*
 * Binds the student label TextView and the nested answer RecyclerView of
 * ExamCorrectFillContainerAdapter's row holder, and nulls both on unbind. Each lookup throws if
 * its id is missing from the item layout or has another view type. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamCorrectFillContainerAdapter$ViewHolder_ViewBinding<T extends ExamCorrectFillContainerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExamCorrectFillContainerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mStuNo = Utils.findRequiredViewAsType(source, R.id.stu_no, "field 'mStuNo'", TextView.class);
    target.mAnswerFill = Utils.findRequiredViewAsType(source, R.id.answer_fill, "field 'mAnswerFill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mStuNo = null;
    target.mAnswerFill = null;

    this.target = null;
  }
}
