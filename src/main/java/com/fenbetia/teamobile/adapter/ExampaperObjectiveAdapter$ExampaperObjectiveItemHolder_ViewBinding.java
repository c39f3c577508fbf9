/*
 * Binds the row views of an answer-sheet item holder and later releases them. The constructor
 * finds seventeen views under the given source view by resource id, casts each one to its expected
 * widget type and stores it in the matching holder field. unbind then nulls those same fields and
 * drops the target. Construction has to happen on the UI thread once the row layout is inflated,
 * and each binding can be unbound only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

/**
 * The holder type is generic, so the binding assigns the holder's fields directly on the target it
 * was given.
 */
public class ExampaperObjectiveAdapter$ExampaperObjectiveItemHolder_ViewBinding<T extends ExampaperObjectiveAdapter.ExampaperObjectiveItemHolder> implements Unbinder {
  /**
   * The holder whose fields are filled in. It becomes null after unbind, and a second unbind
   * detects that.
   */
  protected T target;

  @UiThread
  public ExampaperObjectiveAdapter$ExampaperObjectiveItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required. ButterKnife's helper throws if the id is missing under source
    // or the view is not of the requested class, and it puts the quoted field description in the
    // message. A layout that lacks any of these ids therefore fails at bind time, not on first
    // use.
    target.mTvExampaperObjectiveAnswerItemNum = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_answer_item_num, "field 'mTvExampaperObjectiveAnswerItemNum'", TextView.class);
    target.mTvChoice0 = Utils.findRequiredViewAsType(source, R.id.tv_choice_0, "field 'mTvChoice0'", CheckedTextView.class);
    target.mTvChoice1 = Utils.findRequiredViewAsType(source, R.id.tv_choice_1, "field 'mTvChoice1'", CheckedTextView.class);
    target.mTvChoice2 = Utils.findRequiredViewAsType(source, R.id.tv_choice_2, "field 'mTvChoice2'", CheckedTextView.class);
    target.mTvChoice3 = Utils.findRequiredViewAsType(source, R.id.tv_choice_3, "field 'mTvChoice3'", CheckedTextView.class);
    target.mTvChoice4 = Utils.findRequiredViewAsType(source, R.id.tv_choice_4, "field 'mTvChoice4'", CheckedTextView.class);
    target.mLlExampaperObjectiveAnswerItemChoiceLine1 = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_objective_answer_item_choice_line1, "field 'mLlExampaperObjectiveAnswerItemChoiceLine1'", LinearLayout.class);
    target.mTvChoice5 = Utils.findRequiredViewAsType(source, R.id.tv_choice_5, "field 'mTvChoice5'", CheckedTextView.class);
    target.mTvChoice6 = Utils.findRequiredViewAsType(source, R.id.tv_choice_6, "field 'mTvChoice6'", CheckedTextView.class);
    target.mTvChoice7 = Utils.findRequiredViewAsType(source, R.id.tv_choice_7, "field 'mTvChoice7'", CheckedTextView.class);
    target.mTvChoice8 = Utils.findRequiredViewAsType(source, R.id.tv_choice_8, "field 'mTvChoice8'", CheckedTextView.class);
    target.mTvChoice9 = Utils.findRequiredViewAsType(source, R.id.tv_choice_9, "field 'mTvChoice9'", CheckedTextView.class);
    target.mLlExampaperObjectiveAnswerItemChoiceLine2 = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_objective_answer_item_choice_line2, "field 'mLlExampaperObjectiveAnswerItemChoiceLine2'", LinearLayout.class);
    target.mIvExampaperObjectiveAnswerItemResultImg = Utils.findRequiredViewAsType(source, R.id.iv_exampaper_objective_answer_item_result_img, "field 'mIvExampaperObjectiveAnswerItemResultImg'", ImageView.class);
    target.mTvExampaperObjectiveAnswerItemResultRight = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_objective_answer_item_result_right, "field 'mTvExampaperObjectiveAnswerItemResultRight'", TextView.class);
    target.mLlExampaperObjectiveAnswerItemResult = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_objective_answer_item_result, "field 'mLlExampaperObjectiveAnswerItemResult'", LinearLayout.class);
    target.mLlExampaperObjectiveAnswerItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_exampaper_objective_answer_item_layout, "field 'mLlExampaperObjectiveAnswerItemLayout'", LinearLayout.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this implementation so the
   * fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field means the holder no longer refers to the row's views after
    // unbinding.
    target.mTvExampaperObjectiveAnswerItemNum = null;
    target.mTvChoice0 = null;
    target.mTvChoice1 = null;
    target.mTvChoice2 = null;
    target.mTvChoice3 = null;
    target.mTvChoice4 = null;
    target.mLlExampaperObjectiveAnswerItemChoiceLine1 = null;
    target.mTvChoice5 = null;
    target.mTvChoice6 = null;
    target.mTvChoice7 = null;
    target.mTvChoice8 = null;
    target.mTvChoice9 = null;
    target.mLlExampaperObjectiveAnswerItemChoiceLine2 = null;
    target.mIvExampaperObjectiveAnswerItemResultImg = null;
    target.mTvExampaperObjectiveAnswerItemResultRight = null;
    target.mLlExampaperObjectiveAnswerItemResult = null;
    target.mLlExampaperObjectiveAnswerItemLayout = null;

    // target is nulled last, and that is what makes the guard above fire on any later call.
    this.target = null;
  }
}
