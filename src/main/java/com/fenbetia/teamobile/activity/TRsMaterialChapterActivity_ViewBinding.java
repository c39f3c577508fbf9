/*
 * Connects TRsMaterialChapterActivity's fields to views found by id under a source view, and
 * routes back-image clicks to onViewClicked. Each lookup uses Butter Knife's required-view
 * helpers, which throw when an id is missing or has the wrong type, and name the field in the
 * message. unbind undoes all of this: it nulls every field, detaches the click listener and drops
 * the target, so a second unbind throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class TRsMaterialChapterActivity_ViewBinding<T extends TRsMaterialChapterActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View mIdBackImgView;

  @UiThread
  public TRsMaterialChapterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    mIdBackImgView = view;
    // Butter Knife's debouncing listener drops a click that arrives right after another one, so a
    // quick double tap triggers the back action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", ImageView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mIvHover = Utils.findRequiredViewAsType(source, R.id.iv_hover, "field 'mIvHover'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGradeTerm = Utils.findRequiredViewAsType(source, R.id.tv_grade_term, "field 'mTvGradeTerm'", TextView.class);
    target.mTvSubjectVersion = Utils.findRequiredViewAsType(source, R.id.tv_subject_version, "field 'mTvSubjectVersion'", TextView.class);
    target.mTvMaterialYear = Utils.findRequiredViewAsType(source, R.id.tv_material_year, "field 'mTvMaterialYear'", TextView.class);
    target.mTvMaterialType = Utils.findRequiredViewAsType(source, R.id.tv_material_type, "field 'mTvMaterialType'", TextView.class);
    target.mFlList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'mFlList'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvCenter = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightDesc = null;
    target.mRlRight = null;
    target.mLlTitleBarContent = null;
    target.mIvHover = null;
    target.mTvName = null;
    target.mTvGradeTerm = null;
    target.mTvSubjectVersion = null;
    target.mTvMaterialYear = null;
    target.mTvMaterialType = null;
    target.mFlList = null;

    // Detaching the listener stops the view from keeping a reference to the target after unbind.
    mIdBackImgView.setOnClickListener(null);
    mIdBackImgView = null;

    this.target = null;
  }
}
