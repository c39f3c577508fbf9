/*
 * Fills the child-row holder of ScoreListAdapter with the views of an inflated row, and later
 * clears them. The constructor looks up each view in source by its resource id and writes it into
 * the matching holder field. unbind nulls the same fields and drops the target, so it can succeed
 * only once per binding. Every field set in the constructor has a matching null assignment in
 * unbind, so adding a view means editing both places.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.StudentScoreComponent;

/**
 * T is bounded to the child holder, so the field writes below are type-checked against that class;
 * any subclass of the holder can also be bound.
 */
public class ScoreListAdapter$ScoreItemChildViewHolder_ViewBinding<T extends ScoreListAdapter.ScoreItemChildViewHolder> implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  @UiThread
  public ScoreListAdapter$ScoreItemChildViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, or, for the typed form, if the found
    // view is not of the given class; the quoted string names the field in that error message.
    target.mIdDotImg = Utils.findRequiredViewAsType(source, R.id.id_dot_img, "field 'mIdDotImg'", ImageView.class);
    // Plain findRequiredView is used where the holder field is declared as View, so no type is
    // checked.
    target.mIdDotLine = Utils.findRequiredView(source, R.id.id_dot_line, "field 'mIdDotLine'");
    target.mIdTimeTxt = Utils.findRequiredViewAsType(source, R.id.id_time_txt, "field 'mIdTimeTxt'", TextView.class);
    target.mIdTimeDescTxt = Utils.findRequiredViewAsType(source, R.id.id_time_desc_txt, "field 'mIdTimeDescTxt'", TextView.class);
    target.mIdTitleLayout = Utils.findRequiredViewAsType(source, R.id.id_title_layout, "field 'mIdTitleLayout'", RelativeLayout.class);
    target.mTvScoreChildItemHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_homework_name, "field 'mTvScoreChildItemHomeworkName'", TextView.class);
    target.mTvScoreChildItemTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_total_score, "field 'mTvScoreChildItemTotalScore'", TextView.class);
    target.mTvScoreChildItemScoreType = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_score_type, "field 'mTvScoreChildItemScoreType'", TextView.class);
    target.mTvScoreChildItemSubmitDesc = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_submit_desc, "field 'mTvScoreChildItemSubmitDesc'", TextView.class);
    target.mTvScoreChildItemSubmitRatio = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_submit_ratio, "field 'mTvScoreChildItemSubmitRatio'", TextView.class);
    target.mTvScoreChildItemCorrectDesc = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_correct_desc, "field 'mTvScoreChildItemCorrectDesc'", TextView.class);
    target.mTvScoreChildItemCorrectRatio = Utils.findRequiredViewAsType(source, R.id.tv_score_child_item_correct_ratio, "field 'mTvScoreChildItemCorrectRatio'", TextView.class);
    target.mLlScoreDetailMessage = Utils.findRequiredViewAsType(source, R.id.ll_score_detail_message, "field 'mLlScoreDetailMessage'", LinearLayout.class);
    // The score component is a custom view class, so the row layout must declare that exact type
    // under this id or the lookup fails.
    target.mSscStudentScoreLevel = Utils.findRequiredViewAsType(source, R.id.ssc_student_score_level, "field 'mSscStudentScoreLevel'", StudentScoreComponent.class);
    target.mDashedDivider = Utils.findRequiredView(source, R.id.dashed_divider, "field 'mDashedDivider'");
    target.mIdHorizontalLine = Utils.findRequiredView(source, R.id.id_horizontal_line, "field 'mIdHorizontalLine'");
    target.mIdHorizontalWidthLine = Utils.findRequiredView(source, R.id.id_horizontal_width_line, "field 'mIdHorizontalWidthLine'");
    target.mIdHorizontalBottomLine = Utils.findRequiredView(source, R.id.id_horizontal_bottom_line, "field 'mIdHorizontalBottomLine'");
    target.mIdBottomWidthLine = Utils.findRequiredViewAsType(source, R.id.id_bottom_width_line, "field 'mIdBottomWidthLine'", LinearLayout.class);
    target.mIdDetailLayout = Utils.findRequiredViewAsType(source, R.id.id_detail_layout, "field 'mIdDetailLayout'", LinearLayout.class);
    target.mIdLine = Utils.findRequiredView(source, R.id.id_line, "field 'mIdLine'");
    target.mRlAllContent = Utils.findRequiredViewAsType(source, R.id.rl_all_content, "field 'mRlAllContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdDotImg = null;
    target.mIdDotLine = null;
    target.mIdTimeTxt = null;
    target.mIdTimeDescTxt = null;
    target.mIdTitleLayout = null;
    target.mTvScoreChildItemHomeworkName = null;
    target.mTvScoreChildItemTotalScore = null;
    target.mTvScoreChildItemScoreType = null;
    target.mTvScoreChildItemSubmitDesc = null;
    target.mTvScoreChildItemSubmitRatio = null;
    target.mTvScoreChildItemCorrectDesc = null;
    target.mTvScoreChildItemCorrectRatio = null;
    target.mLlScoreDetailMessage = null;
    target.mSscStudentScoreLevel = null;
    target.mDashedDivider = null;
    target.mIdHorizontalLine = null;
    target.mIdHorizontalWidthLine = null;
    target.mIdHorizontalBottomLine = null;
    target.mIdBottomWidthLine = null;
    target.mIdDetailLayout = null;
    target.mIdLine = null;
    target.mRlAllContent = null;

    // Dropping the reference lets the holder be collected apart from this binding and arms the
    // guard above.
    this.target = null;
  }
}
