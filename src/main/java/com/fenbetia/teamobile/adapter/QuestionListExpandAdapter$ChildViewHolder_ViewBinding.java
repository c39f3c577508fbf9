/*
 * Connects QuestionListExpandAdapter.ChildViewHolder to a child row. The constructor finds four
 * views by id in source, checks their types and stores them, and unbind clears them again. A
 * missing id or a wrong view type makes findRequiredViewAsType throw, so the child row layout must
 * hold all four views.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class QuestionListExpandAdapter$ChildViewHolder_ViewBinding<T extends QuestionListExpandAdapter.ChildViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionListExpandAdapter$ChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
    target.mTvQuestionScore = Utils.findRequiredViewAsType(source, R.id.tv_question_score, "field 'mTvQuestionScore'", TextView.class);
    target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once; after target is cleared, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlContent = null;
    target.mTvQuestionContent = null;
    target.mTvQuestionScore = null;
    target.mTvQuestionType = null;

    this.target = null;
  }
}
