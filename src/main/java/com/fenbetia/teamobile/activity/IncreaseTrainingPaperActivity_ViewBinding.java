/*
 * Connects IncreaseTrainingPaperActivity's annotated fields to views found under a given root, and
 * sends clicks on the back image and on the right-hand title area to its onViewClicked. The
 * constructor performs every lookup at once. unbind may run only once: it nulls the fields, then
 * detaches both click listeners.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncreaseTrainingPaperActivity_ViewBinding<T extends IncreaseTrainingPaperActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View mIdBackImgView;

  private View mRlRightView;

  @UiThread
  public IncreaseTrainingPaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not under source, so each listed
    // view must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    mIdBackImgView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it after a click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRbGrade = Utils.findRequiredViewAsType(source, R.id.rb_grade, "field 'mRbGrade'", RadioButton.class);
    target.mRbClass = Utils.findRequiredViewAsType(source, R.id.rb_class, "field 'mRbClass'", RadioButton.class);
    target.mRgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRgTab'", RadioGroup.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", RelativeLayout.class);
    target.mPaperList = Utils.findRequiredViewAsType(source, R.id.paper_list, "field 'mPaperList'", RecyclerView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // rl_right has no field, only a click handler, so the view is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onViewClicked'");
    mRlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mRbGrade = null;
    target.mRbClass = null;
    target.mRgTab = null;
    target.mLlTitleBarContent = null;
    target.mPaperList = null;
    target.mTvYear = null;
    target.mTvSubject = null;
    target.mEmpty = null;
    target.mRefreshLayout = null;

    mIdBackImgView.setOnClickListener(null);
    mIdBackImgView = null;
    mRlRightView.setOnClickListener(null);
    mRlRightView = null;

    this.target = null;
  }
}
