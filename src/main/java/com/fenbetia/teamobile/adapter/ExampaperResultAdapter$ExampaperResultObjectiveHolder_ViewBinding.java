/*
 * Binds the views of an objective-question result row to the fields of an
 * ExampaperResultObjectiveHolder and later releases them. The constructor looks up eight views in
 * the inflated row by resource id and stores each one on the holder. unbind() nulls the same eight
 * fields and then drops the holder reference, so it must come after the constructor and can run
 * only once per binding.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;

public class ExampaperResultAdapter$ExampaperResultObjectiveHolder_ViewBinding<T extends ExampaperResultAdapter.ExampaperResultObjectiveHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind() sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public ExampaperResultAdapter$ExampaperResultObjectiveHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws if the row has no view with that id or the view is of another
    // class, and the quoted field name appears in the exception message. The row must therefore be
    // inflated from a layout that holds all eight ids.
    target.mTvExampaperObjectiveResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_result_title, "field 'mTvExampaperObjectiveResultTitle'", TextView.class);
    target.mTvExampaperObjectiveResultAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_result_answer_content, "field 'mTvExampaperObjectiveResultAnswerContent'", RichTextView.class);
    target.mTvExampaperObjectiveResultAnswerMine = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_result_answer_mine, "field 'mTvExampaperObjectiveResultAnswerMine'", TextView.class);
    target.mIvExampaperObjectiveResultAnswerResult = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_objective_result_answer_result, "field 'mIvExampaperObjectiveResultAnswerResult'", ImageView.class);
    target.mTvExampaperObjectiveResultAnswerRight = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_result_answer_right, "field 'mTvExampaperObjectiveResultAnswerRight'", TextView.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.first_space, "field 'mSpace'", Space.class);
    // The line is kept as a plain View, so only its presence is checked, not its class.
    target.mSpaceLine = Utils.findRequiredView(source, R.id.first_space_line, "field 'mSpaceLine'");
    target.mLvChoiceResultOptions = Utils.findRequiredViewAsType(source, R.id.lv_choice_result_options, "field 'mLvChoiceResultOptions'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvExampaperObjectiveResultTitle = null;
    target.mTvExampaperObjectiveResultAnswerContent = null;
    target.mTvExampaperObjectiveResultAnswerMine = null;
    target.mIvExampaperObjectiveResultAnswerResult = null;
    target.mTvExampaperObjectiveResultAnswerRight = null;
    target.mSpace = null;
    target.mSpaceLine = null;
    target.mLvChoiceResultOptions = null;

    // The holder is dropped last, after its fields, so the null check above catches any later
    // call.
    this.target = null;
  }
}
