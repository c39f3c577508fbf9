/*
 * Connects the 29 annotated views of a CorrectResultV2Activity layout to its fields. It also
 * routes clicks on four views (back image, analysis title, student mode, question mode) to
 * onViewClicked, which picks the action by view id. The constructor looks up each required view in
 * source, and unbind nulls the same fields and detaches the four listeners. unbind can run only
 * once after construction; a second call throws because target is already null.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class CorrectResultV2Activity_ViewBinding<T extends CorrectResultV2Activity> implements Unbinder {
  /**
   * Null after unbind; that null is the signal unbind uses to reject a repeat call.
   */
  protected T target;

  /**
   * One saved view per click-bound id, so unbind can detach listeners after the target's fields
   * are nulled.
   */
  private View view2131296360;

  private View view2131296452;

  private View view2131296544;

  private View view2131296541;

  /**
   * Every lookup is required, so a layout missing any of these ids stops binding with an error
   * naming the field.
   */
  @UiThread
  public CorrectResultV2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mScrollContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mScrollContent'", NestedScrollView.class);
    // The view is fetched as a plain View first, so the same object can be cast into the field and
    // also kept for its listener.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296360 = view;
    // All four listeners call the same onViewClicked, and DebouncingOnClickListener suppresses
    // rapid repeat taps on each of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mClassAndYear = Utils.findRequiredViewAsType(source, R.id.class_and_year, "field 'mClassAndYear'", TextView.class);
    target.mMaterial = Utils.findRequiredViewAsType(source, R.id.material, "field 'mMaterial'", TextView.class);
    target.mHomeworkName = Utils.findRequiredViewAsType(source, R.id.homework_name, "field 'mHomeworkName'", TextView.class);
    target.mIvPagetArrow = Utils.findRequiredViewAsType(source, R.id.iv_paget_arrow, "field 'mIvPagetArrow'", ImageView.class);
    // The title row is clickable; onViewClicked sends its taps to togglePagerAnalysis, which
    // expands or collapses the content bound a few lines below.
    view = Utils.findRequiredView(source, R.id.pager_analysis_title, "field 'mPagerAnalysisTitle' and method 'onViewClicked'");
    target.mPagerAnalysisTitle = Utils.castView(view, R.id.pager_analysis_title, "field 'mPagerAnalysisTitle'", LinearLayout.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mObjQueScore = Utils.findRequiredViewAsType(source, R.id.obj_que_score, "field 'mObjQueScore'", TextView.class);
    target.mFillQueScore = Utils.findRequiredViewAsType(source, R.id.fill_que_score, "field 'mFillQueScore'", TextView.class);
    target.mOtherQueScore = Utils.findRequiredViewAsType(source, R.id.other_que_score, "field 'mOtherQueScore'", TextView.class);
    target.mObjQueCount = Utils.findRequiredViewAsType(source, R.id.obj_que_count, "field 'mObjQueCount'", TextView.class);
    target.mFillQueCount = Utils.findRequiredViewAsType(source, R.id.fill_que_count, "field 'mFillQueCount'", TextView.class);
    target.mOtherQueCount = Utils.findRequiredViewAsType(source, R.id.other_que_count, "field 'mOtherQueCount'", TextView.class);
    target.mPagerAnalysisContent = Utils.findRequiredViewAsType(source, R.id.pager_analysis_content, "field 'mPagerAnalysisContent'", LinearLayout.class);
    target.mClassRateAllStu = Utils.findRequiredViewAsType(source, R.id.class_rate_all_stu, "field 'mClassRateAllStu'", TextView.class);
    target.mClassRate80Stu = Utils.findRequiredViewAsType(source, R.id.class_rate_80_stu, "field 'mClassRate80Stu'", TextView.class);
    target.mClassRate60Stu = Utils.findRequiredViewAsType(source, R.id.class_rate_60_stu, "field 'mClassRate60Stu'", TextView.class);
    target.mGradeRateAllStu = Utils.findRequiredViewAsType(source, R.id.grade_rate_all_stu, "field 'mGradeRateAllStu'", TextView.class);
    target.mGradeRate80Stu = Utils.findRequiredViewAsType(source, R.id.grade_rate_80_stu, "field 'mGradeRate80Stu'", TextView.class);
    target.mGradeRate60Stu = Utils.findRequiredViewAsType(source, R.id.grade_rate_60_stu, "field 'mGradeRate60Stu'", TextView.class);
    // Both mode views are CheckedTextViews, because changeMode flips their checked state when the
    // user switches views.
    view = Utils.findRequiredView(source, R.id.stu_mode, "field 'mStuMode' and method 'onViewClicked'");
    target.mStuMode = Utils.castView(view, R.id.stu_mode, "field 'mStuMode'", CheckedTextView.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.que_mode, "field 'mQueMode' and method 'onViewClicked'");
    target.mQueMode = Utils.castView(view, R.id.que_mode, "field 'mQueMode'", CheckedTextView.class);
    view2131296541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStuBottom = Utils.findRequiredViewAsType(source, R.id.stu_bottom, "field 'mStuBottom'", LinearLayout.class);
    target.mQueBottom = Utils.findRequiredViewAsType(source, R.id.que_bottom, "field 'mQueBottom'", LinearLayout.class);
    target.mFmContent = Utils.findRequiredViewAsType(source, R.id.fm_content, "field 'mFmContent'", FrameLayout.class);
  }

  /**
   * Clears the same fields the constructor set, then the four listeners, and finally target, so
   * the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScrollContent = null;
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mClassAndYear = null;
    target.mMaterial = null;
    target.mHomeworkName = null;
    target.mIvPagetArrow = null;
    target.mPagerAnalysisTitle = null;
    target.mObjQueScore = null;
    target.mFillQueScore = null;
    target.mOtherQueScore = null;
    target.mObjQueCount = null;
    target.mFillQueCount = null;
    target.mOtherQueCount = null;
    target.mPagerAnalysisContent = null;
    target.mClassRateAllStu = null;
    target.mClassRate80Stu = null;
    target.mClassRate60Stu = null;
    target.mGradeRateAllStu = null;
    target.mGradeRate80Stu = null;
    target.mGradeRate60Stu = null;
    target.mStuMode = null;
    target.mQueMode = null;
    target.mStuBottom = null;
    target.mQueBottom = null;
    target.mFmContent = null;

    // The listeners are removed through the saved views because the target's fields were already
    // nulled above.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;

    // Setting target to null last makes any later unbind call fail the check at the top.
    this.target = null;
  }
}
