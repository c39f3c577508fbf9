/*
 * Binds a SubjectiveViewHolder to its row view: the constructor looks up the name text view and
 * the answer grid by id, each of which must exist with the expected type, and unbind clears both
 * fields and the target.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;

public class ReportSubjectiveStuAdapter$SubjectiveViewHolder_ViewBinding<T extends ReportSubjectiveStuAdapter.SubjectiveViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportSubjectiveStuAdapter$SubjectiveViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    target.mMgvAnswerList = Utils.findRequiredViewAsType(source, R.id.mgv_answer_list, "field 'mMgvAnswerList'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStuName = null;
    target.mMgvAnswerList = null;

    this.target = null;
  }
}
