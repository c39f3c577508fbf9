/*
 * Connects a ClassTeacherRemarkActivity to its layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it in the activity. The back image and all five sort
 * header cells get a debounced listener that calls onViewClicked. unbind nulls every field,
 * removes those six listeners and drops the target, so it can only run once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.DrawableSizeTextView;

public class ClassTeacherRemarkActivity_ViewBinding<T extends ClassTeacherRemarkActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value makes a later unbind throw.
   */
  protected T target;

  /**
   * One field per view that received a listener here, kept so unbind can detach each one. The
   * activity's own fields are nulled separately.
   */
  private View view2131296760;

  private View view2131298285;

  private View view2131298283;

  private View view2131297861;

  private View view2131298157;

  private View view2131298107;

  @UiThread
  public ClassTeacherRemarkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the same view is also given a listener.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvYearInfo = Utils.findRequiredViewAsType(source, R.id.tv_year_info, "field 'mTvYearInfo'", TextView.class);
    target.mTvClassInfo = Utils.findRequiredViewAsType(source, R.id.tv_class_info, "field 'mTvClassInfo'", TextView.class);
    // The list, year and class views only need fields, so the typed lookup is enough and they get
    // no listener.
    target.mRcvStudentList = Utils.findRequiredViewAsType(source, R.id.rcv_student_list, "field 'mRcvStudentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_stu_num, "field 'mTvStuNum' and method 'onViewClicked'");
    target.mTvStuNum = Utils.castView(view, R.id.tv_stu_num, "field 'mTvStuNum'", DrawableSizeTextView.class);
    view2131298285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name header gets a listener like the others, so its clicks also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_stu_name, "field 'mTvStuName' and method 'onViewClicked'");
    target.mTvStuName = Utils.castView(view, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    view2131298283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_count, "field 'mTvAllCount' and method 'onViewClicked'");
    target.mTvAllCount = Utils.castView(view, R.id.tv_all_count, "field 'mTvAllCount'", DrawableSizeTextView.class);
    view2131297861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pos_count, "field 'mTvPosCount' and method 'onViewClicked'");
    target.mTvPosCount = Utils.castView(view, R.id.tv_pos_count, "field 'mTvPosCount'", DrawableSizeTextView.class);
    view2131298157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_neg_count, "field 'mTvNegCount' and method 'onViewClicked'");
    target.mTvNegCount = Utils.castView(view, R.id.tv_neg_count, "field 'mTvNegCount'", DrawableSizeTextView.class);
    view2131298107 = view;
    // Every listener captures target, which keeps the activity reachable from its views until
    // unbind clears them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a double unbind from running over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTvYearInfo = null;
    target.mTvClassInfo = null;
    target.mRcvStudentList = null;
    target.mTvStuNum = null;
    target.mTvStuName = null;
    target.mTvAllCount = null;
    target.mTvPosCount = null;
    target.mTvNegCount = null;

    // Each listener is removed before its field is nulled, since the field is the only handle on
    // that view left in this object.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131298285.setOnClickListener(null);
    view2131298285 = null;
    view2131298283.setOnClickListener(null);
    view2131298283 = null;
    view2131297861.setOnClickListener(null);
    view2131297861 = null;
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
    view2131298107.setOnClickListener(null);
    view2131298107 = null;

    // Marks the bindings as cleared for the guard at the top.
    this.target = null;
  }
}
