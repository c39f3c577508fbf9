/*
 * Fills each view field of a score row holder from the inflated row by resource id, and clears
 * them all on unbind. The constructor looks up the views one after another, and any missing view
 * or wrong type stops binding with an exception that names the field. unbind nulls the same
 * fields, then nulls target, so it can succeed only once per binding object.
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
 * Generic over the holder type, so the same binding also accepts a subclass of the holder.
 */
public class HomeWorkScoreHeaderAdapter$ScoreItemSubViewHolder_ViewBinding<T extends HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder>
  implements Unbinder
{
  /**
   * The holder being bound; it is null after unbind, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads views out of an inflated layout and writes them into
   * the holder.
   */
  @UiThread
  public HomeWorkScoreHeaderAdapter$ScoreItemSubViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.mIdDotImg = ((ImageView)Utils.findRequiredViewAsType(view, R.id.id_dot_img, "field 'mIdDotImg'", ImageView.class));
    // Fields declared as plain View use findRequiredView, which only checks that the view exists
    // and needs no cast.
    target.mIdDotLine = Utils.findRequiredView(view, R.id.id_dot_line, "field 'mIdDotLine'");
    target.mIdTimeTxt = ((TextView)Utils.findRequiredViewAsType(view, R.id.id_time_txt, "field 'mIdTimeTxt'", TextView.class));
    target.mIdTimeDescTxt = ((TextView)Utils.findRequiredViewAsType(view, R.id.id_time_desc_txt, "field 'mIdTimeDescTxt'", TextView.class));
    target.mIdTitleLayout = ((RelativeLayout)Utils.findRequiredViewAsType(view, R.id.id_title_layout, "field 'mIdTitleLayout'", RelativeLayout.class));
    target.mTvScoreChildItemHomeworkName = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_score_child_item_homework_name, "field 'mTvScoreChildItemHomeworkName'", TextView.class));
    target.mTvScoreChildItemTotalScore = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_score_child_item_total_score, "field 'mTvScoreChildItemTotalScore'", TextView.class));
    target.mTvScoreChildItemScoreType = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_score_child_item_score_type, "field 'mTvScoreChildItemScoreType'", TextView.class));
    target.mTvScoreChildItemSubmitDesc = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_score_child_item_submit_desc, "field 'mTvScoreChildItemSubmitDesc'", TextView.class));
    target.mTvScoreChildItemSubmitRatio = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_score_child_item_submit_ratio, "field 'mTvScoreChildItemSubmitRatio'", TextView.class));
    target.mTvScoreChildItemCorrectDesc = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_score_child_item_correct_desc, "field 'mTvScoreChildItemCorrectDesc'", TextView.class));
    target.mTvScoreChildItemCorrectRatio = ((TextView)Utils.findRequiredViewAsType(view, R.id.tv_score_child_item_correct_ratio, "field 'mTvScoreChildItemCorrectRatio'", TextView.class));
    target.mLlScoreDetailMessage = ((LinearLayout)Utils.findRequiredViewAsType(view, R.id.ll_score_detail_message, "field 'mLlScoreDetailMessage'", LinearLayout.class));
    // The score component is a custom view in the row layout and is cast like the framework
    // widgets, so this id must point at that class or a subclass.
    target.mSscStudentScoreLevel = ((StudentScoreComponent)Utils.findRequiredViewAsType(view, R.id.ssc_student_score_level, "field 'mSscStudentScoreLevel'", StudentScoreComponent.class));
    target.mDashedDivider = Utils.findRequiredView(view, R.id.dashed_divider, "field 'mDashedDivider'");
    target.mIdHorizontalLine = Utils.findRequiredView(view, R.id.id_horizontal_line, "field 'mIdHorizontalLine'");
    target.mIdHorizontalWidthLine = Utils.findRequiredView(view, R.id.id_horizontal_width_line, "field 'mIdHorizontalWidthLine'");
    target.mIdHorizontalBottomLine = Utils.findRequiredView(view, R.id.id_horizontal_bottom_line, "field 'mIdHorizontalBottomLine'");
    target.mIdBottomWidthLine = ((LinearLayout)Utils.findRequiredViewAsType(view, R.id.id_bottom_width_line, "field 'mIdBottomWidthLine'", LinearLayout.class));
    target.mIdDetailLayout = ((LinearLayout)Utils.findRequiredViewAsType(view, R.id.id_detail_layout, "field 'mIdDetailLayout'", LinearLayout.class));
    target.mIdLine = Utils.findRequiredView(view, R.id.id_line, "field 'mIdLine'");
    // Field name and id differ here; the quoted string only labels the field in the error message,
    // so it follows the field name.
    target.noResultTxt = ((TextView)Utils.findRequiredViewAsType(view, R.id.id_no_result, "field 'noResultTxt'", TextView.class));
    target.mRlAllContent = ((RelativeLayout)Utils.findRequiredViewAsType(view, R.id.rl_all_content, "field 'mRlAllContent'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Reads target into a local so the null check and all the clears use one reference.
    Object target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target = (HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mIdDotImg = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mIdDotLine = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mIdTimeTxt = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mIdTimeDescTxt = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mIdTitleLayout = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mTvScoreChildItemHomeworkName = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mTvScoreChildItemTotalScore = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mTvScoreChildItemScoreType = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mTvScoreChildItemSubmitDesc = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mTvScoreChildItemSubmitRatio = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mTvScoreChildItemCorrectDesc = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mTvScoreChildItemCorrectRatio = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mLlScoreDetailMessage = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mSscStudentScoreLevel = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mDashedDivider = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mIdHorizontalLine = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mIdHorizontalWidthLine = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mIdHorizontalBottomLine = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mIdBottomWidthLine = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mIdDetailLayout = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mIdLine = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).noResultTxt = null;
    ((HomeWorkScoreHeaderAdapter.ScoreItemSubViewHolder)target).mRlAllContent = null;
    // Clearing target after the fields makes any later unbind throw instead of running again.
    this.target = null;
  }
}
