/*
 * Binds and releases the three views of a subjective-answer row holder: a title text, a content
 * grid and a right-answer text. The constructor finds each required view by id in the row and
 * assigns it to the matching holder field, and unbind() sets every field back to null and then
 * drops the holder reference.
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

public class ExampaperSubjectiveAdapter$ExampaperSubjectiveHolder_ViewBinding<T extends ExampaperSubjectiveAdapter.ExampaperSubjectiveHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ExampaperSubjectiveAdapter$ExampaperSubjectiveHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvExampaperSubjectiveAnswerItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_answer_item_title, "field 'mTvExampaperSubjectiveAnswerItemTitle'", TextView.class);
    target.mGvExampaperSubjectiveAnswerItemContent = Utils.findRequiredViewAsType(source, R.id.gv_exampaper_subjective_answer_item_content, "field 'mGvExampaperSubjectiveAnswerItemContent'", MyGridView.class);
    target.mTvExampaperSubjectiveAnswerItemRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_answer_item_right_answer, "field 'mTvExampaperSubjectiveAnswerItemRightAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The holder reference is set to null at the end of unbind(), so calling unbind() a second
    // time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExampaperSubjectiveAnswerItemTitle = null;
    target.mGvExampaperSubjectiveAnswerItemContent = null;
    target.mTvExampaperSubjectiveAnswerItemRightAnswer = null;

    this.target = null;
  }
}
