/*
 * Fills the @BindView fields of EveryStuCalibDetailActivity from its layout and routes clicks on
 * the back image to onViewClicked. Every view is required, so a layout missing any of these ids
 * fails in the constructor with the field name in the error. unbind nulls each field, detaches the
 * one listener and releases target, and may run only once.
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

public class EveryStuCalibDetailActivity_ViewBinding<T extends EveryStuCalibDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Only the back image gets a click listener, so it is the only view kept here for unbind to
   * detach.
   */
  private View idBackImgView;

  @UiThread
  public EveryStuCalibDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no argument and handles
        // just this one view.
        target.onViewClicked();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    // The title-right control is cast as a Button here, so the layout must hold a Button at this
    // id or the cast fails.
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mRcvQuestionList = Utils.findRequiredViewAsType(source, R.id.rcv_question_list, "field 'mRcvQuestionList'", RecyclerView.class);
    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'mTvHomeworkName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here instead of failing on the already-nulled idBackImgView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mRcvQuestionList = null;
    target.mTvStuName = null;
    target.mTvHomeworkName = null;

    // Runs after target's fields are nulled, which is why the separate view reference is needed;
    // the listener holds target until it is removed.
    idBackImgView.setOnClickListener(null);
    idBackImgView = null;

    this.target = null;
  }
}
