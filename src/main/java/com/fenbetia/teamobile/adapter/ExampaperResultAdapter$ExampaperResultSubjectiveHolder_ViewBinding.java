/*
 * Connects the eleven views of a subjective-question result row to an
 * ExampaperResultSubjectiveHolder and later disconnects them. The constructor finds each view by
 * id in the inflated row and assigns it to the matching holder field. unbind() clears exactly the
 * same fields and then the stored holder, so the pair of calls runs once per binding.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyGridView;

public class ExampaperResultAdapter$ExampaperResultSubjectiveHolder_ViewBinding<T extends ExampaperResultAdapter.ExampaperResultSubjectiveHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public ExampaperResultAdapter$ExampaperResultSubjectiveHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Every typed lookup fails with an exception if the id is absent from the row or the view is
    // not of the requested class. The quoted field name is what that exception message reports.
    target.mTvExampaperSubjectiveResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_result_title, "field 'mTvExampaperSubjectiveResultTitle'", TextView.class);
    target.mTvExampaperSubjectiveResultAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_result_answer_content, "field 'mTvExampaperSubjectiveResultAnswerContent'", RichTextView.class);
    target.mGvExampaperSubjectiveResultAnswerImg = Utils.findRequiredViewAsType(source, R.id.gv_exampaper_subjective_result_answer_img, "field 'mGvExampaperSubjectiveResultAnswerImg'", MyGridView.class);
    target.mTvExampaperSubjectiveResultAnswerScore = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_result_answer_score, "field 'mTvExampaperSubjectiveResultAnswerScore'", TextView.class);
    target.mTvExampaperSubjectiveResultAnswerShow = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_result_answer_show, "field 'mTvExampaperSubjectiveResultAnswerShow'", TextView.class);
    // The hint is a RichTextView, not a plain TextView, because the adapter sets HTML markup on it
    // through setHtml.
    target.mFillAnswerHint = Utils.findRequiredViewAsType(source, R.id.rtv_exampaper_subjective_answer_hint, "field 'mFillAnswerHint'", RichTextView.class);
    target.mQuestionContent = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_subjective_result_content, "field 'mQuestionContent'", LinearLayout.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.first_space, "field 'mSpace'", Space.class);
    // mSpaceLine is untyped, so the view only has to exist.
    target.mSpaceLine = Utils.findRequiredView(source, R.id.first_space_line, "field 'mSpaceLine'");
    target.mTvExampaperSubjectiveResultAnswerDesc = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_subjective_result_answer_desc, "field 'mTvExampaperSubjectiveResultAnswerDesc'", TextView.class);
    target.mIvExampaperSubjectiveResultAnswerResult = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_subjective_result_answer_result, "field 'mIvExampaperSubjectiveResultAnswerResult'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: after the first call, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExampaperSubjectiveResultTitle = null;
    target.mTvExampaperSubjectiveResultAnswerContent = null;
    target.mGvExampaperSubjectiveResultAnswerImg = null;
    target.mTvExampaperSubjectiveResultAnswerScore = null;
    target.mTvExampaperSubjectiveResultAnswerShow = null;
    target.mFillAnswerHint = null;
    target.mQuestionContent = null;
    target.mSpace = null;
    target.mSpaceLine = null;
    target.mTvExampaperSubjectiveResultAnswerDesc = null;
    target.mIvExampaperSubjectiveResultAnswerResult = null;

    // The holder reference is cleared after its fields, so the null check above catches any later
    // call.
    this.target = null;
  }
}
