/*
 * Connects the homework report screen's layout to its activity by looking up each view by id in
 * the given root view and storing it in the matching field of the target. The constructor also
 * gives the back image and the title's right-hand description a click listener that calls the
 * target's onViewClicked, and keeps those two views in private fields. unbind reverses all of
 * this: it nulls every field it set, removes the two listeners and finally drops the target. The
 * object is meant to be built once from the inflated content view and unbound once at teardown; a
 * second unbind throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class HomeworkReportActivity_ViewBinding<T extends HomeworkReportActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Back image view, held only so unbind can remove the click listener set on it.
   */
  private View view2131296760;

  /**
   * Title right description view, held only so unbind can remove its click listener.
   */
  private View view2131296855;

  /**
   * Must run on the UI thread, and source must already contain every id below: a missing id or a
   * view of the wrong class makes the lookup throw, so the target never ends up half bound without
   * an error.
   */
  @UiThread
  public HomeworkReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view serves both, so a
    // failed lookup reports everything that depended on it.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    // castView checks the view against ImageView and throws with this description if the layout
    // holds a different view class.
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener drops further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same method, so the activity has to tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    // Views that only need a field use the combined lookup-and-cast call; the same missing-id and
    // wrong-class failures apply.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc' and method 'onViewClicked'");
    target.mIdTitleRightDesc = Utils.castView(view, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right title button is bound as a field only; no click handling is attached to it here.
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'mTvHomeworkName'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mTvSubmitPer = Utils.findRequiredViewAsType(source, R.id.tv_submit_per, "field 'mTvSubmitPer'", TextView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'mTvFinishTime'", TextView.class);
    target.mTvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'mTvChoice'", TextView.class);
    target.mTvMutilChoice = Utils.findRequiredViewAsType(source, R.id.tv_mutil_choice, "field 'mTvMutilChoice'", TextView.class);
    target.mTvJudge = Utils.findRequiredViewAsType(source, R.id.tv_judge, "field 'mTvJudge'", TextView.class);
    target.mTvFill = Utils.findRequiredViewAsType(source, R.id.tv_fill, "field 'mTvFill'", TextView.class);
    target.mTvShortAnswer = Utils.findRequiredViewAsType(source, R.id.tv_short_answer, "field 'mTvShortAnswer'", TextView.class);
    target.mTvWriter = Utils.findRequiredViewAsType(source, R.id.tv_writer, "field 'mTvWriter'", TextView.class);
    target.mTvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'mTvTotalScore'", TextView.class);
    target.mTvMaxScore = Utils.findRequiredViewAsType(source, R.id.tv_max_score, "field 'mTvMaxScore'", TextView.class);
    target.mTvMinScore = Utils.findRequiredViewAsType(source, R.id.tv_min_score, "field 'mTvMinScore'", TextView.class);
    target.mTvAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_avg_score, "field 'mTvAvgScore'", TextView.class);
    target.mTvScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_score_one, "field 'mTvScoreOne'", TextView.class);
    target.mTvScoreTwo = Utils.findRequiredViewAsType(source, R.id.tv_score_two, "field 'mTvScoreTwo'", TextView.class);
    target.mTvScoreThree = Utils.findRequiredViewAsType(source, R.id.tv_score_three, "field 'mTvScoreThree'", TextView.class);
    target.mTvScoreFour = Utils.findRequiredViewAsType(source, R.id.tv_score_four, "field 'mTvScoreFour'", TextView.class);
    target.mTvScoreFive = Utils.findRequiredViewAsType(source, R.id.tv_score_five, "field 'mTvScoreFive'", TextView.class);
    target.mTvScoreNone = Utils.findRequiredViewAsType(source, R.id.tv_score_none, "field 'mTvScoreNone'", TextView.class);
    target.mLlAnalysisDetail = Utils.findRequiredViewAsType(source, R.id.ll_analysis_detail, "field 'mLlAnalysisDetail'", LinearLayout.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.mTvMaxNum = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'mTvMaxNum'", TextView.class);
    target.mTvMinNum = Utils.findRequiredViewAsType(source, R.id.tv_min_num, "field 'mTvMinNum'", TextView.class);
    target.mTvAvgNum = Utils.findRequiredViewAsType(source, R.id.tv_avg_num, "field 'mTvAvgNum'", TextView.class);
    target.mTvAnalysisEmptyNum = Utils.findRequiredViewAsType(source, R.id.tv_analysis_empty_num, "field 'mTvAnalysisEmptyNum'", TextView.class);
    target.mTvNumOne = Utils.findRequiredViewAsType(source, R.id.tv_num_one, "field 'mTvNumOne'", TextView.class);
    target.mTvNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_num_two, "field 'mTvNumTwo'", TextView.class);
    target.mTvNumThree = Utils.findRequiredViewAsType(source, R.id.tv_num_three, "field 'mTvNumThree'", TextView.class);
    target.mTvNumFour = Utils.findRequiredViewAsType(source, R.id.tv_num_four, "field 'mTvNumFour'", TextView.class);
    target.mTvNumFive = Utils.findRequiredViewAsType(source, R.id.tv_num_five, "field 'mTvNumFive'", TextView.class);
    target.mTvNumNone = Utils.findRequiredViewAsType(source, R.id.tv_num_none, "field 'mTvNumNone'", TextView.class);
    target.mLlAnalysisDetailNum = Utils.findRequiredViewAsType(source, R.id.ll_analysis_detail_num, "field 'mLlAnalysisDetailNum'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires, or these
   * fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check turns a second unbind into an immediate error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTvHomeworkName = null;
    target.mTvSubject = null;
    target.mTvClass = null;
    target.mTvTeacher = null;
    target.mTvSubmitPer = null;
    target.mTvPublishTime = null;
    target.mTvFinishTime = null;
    target.mTvChoice = null;
    target.mTvMutilChoice = null;
    target.mTvJudge = null;
    target.mTvFill = null;
    target.mTvShortAnswer = null;
    target.mTvWriter = null;
    target.mTvTotalScore = null;
    target.mTvMaxScore = null;
    target.mTvMinScore = null;
    target.mTvAvgScore = null;
    target.mTvScoreOne = null;
    target.mTvScoreTwo = null;
    target.mTvScoreThree = null;
    target.mTvScoreFour = null;
    target.mTvScoreFive = null;
    target.mTvScoreNone = null;
    target.mLlAnalysisDetail = null;
    target.mTvTotalNum = null;
    target.mTvMaxNum = null;
    target.mTvMinNum = null;
    target.mTvAvgNum = null;
    target.mTvAnalysisEmptyNum = null;
    target.mTvNumOne = null;
    target.mTvNumTwo = null;
    target.mTvNumThree = null;
    target.mTvNumFour = null;
    target.mTvNumFive = null;
    target.mTvNumNone = null;
    target.mLlAnalysisDetailNum = null;

    // Each anonymous listener captures target, so removing it stops a view that outlives the
    // activity from keeping the activity reachable.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;

    // Clearing target last keeps it usable for the field resets above and arms the check on the
    // next call.
    this.target = null;
  }
}
