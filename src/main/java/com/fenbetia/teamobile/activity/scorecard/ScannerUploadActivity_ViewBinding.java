/*
 * Looks up every view field of ScannerUploadActivity in a source view and stores it in the target.
 * It also attaches debounced click listeners to the back image, history and home buttons, and each
 * of them calls onViewClicked. The three clickable views are kept in fields so that unbind can
 * detach their listeners. unbind clears all the bound fields and listeners and marks the binding
 * as used, so calling it again throws.
 */
package com.fenbetia.teamobile.activity.scorecard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

/**
 * One instance serves one target; unbind ends its use.
 */
public class ScannerUploadActivity_ViewBinding<T extends ScannerUploadActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View idBackImgClick;

  private View historyClick;

  private View backClick;

  @UiThread
  public ScannerUploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    idBackImgClick = view;
    // The debouncing listener drops a click that follows another too closely, then passes the
    // clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookup and cast happen in one step; a view of the wrong class fails here rather than at
    // first use.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIvStep1 = Utils.findRequiredViewAsType(source, R.id.iv_step1, "field 'mIvStep1'", ImageView.class);
    target.mStep1Title = Utils.findRequiredViewAsType(source, R.id.step1_title, "field 'mStep1Title'", TextView.class);
    target.mStep1Status = Utils.findRequiredViewAsType(source, R.id.step1_status, "field 'mStep1Status'", TextView.class);
    target.mStep1Loading = Utils.findRequiredViewAsType(source, R.id.step1_loading, "field 'mStep1Loading'", ImageView.class);
    target.mStep1Container = Utils.findRequiredViewAsType(source, R.id.step1_container, "field 'mStep1Container'", LinearLayout.class);
    target.mStep1Time = Utils.findRequiredViewAsType(source, R.id.step1_time, "field 'mStep1Time'", TextView.class);
    // mDivider is a plain View, so no cast is needed.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mIvStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step2, "field 'mIvStep2'", ImageView.class);
    target.mStep2Title = Utils.findRequiredViewAsType(source, R.id.step2_title, "field 'mStep2Title'", TextView.class);
    target.mStep2Status = Utils.findRequiredViewAsType(source, R.id.step2_status, "field 'mStep2Status'", TextView.class);
    target.mStep2Loading = Utils.findRequiredViewAsType(source, R.id.step2_loading, "field 'mStep2Loading'", ImageView.class);
    target.mStep2Container = Utils.findRequiredViewAsType(source, R.id.step2_container, "field 'mStep2Container'", LinearLayout.class);
    target.mStep2Desc = Utils.findRequiredViewAsType(source, R.id.step2_desc, "field 'mStep2Desc'", TextView.class);
    target.mStep2Progress = Utils.findRequiredViewAsType(source, R.id.step2_progress, "field 'mStep2Progress'", TextView.class);
    // Same pattern as the back image: the view is bound, kept for unbind and wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.history, "field 'mHistory' and method 'onViewClicked'");
    target.mHistory = Utils.castView(view, R.id.history, "field 'mHistory'", Button.class);
    historyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", Button.class);
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ConstraintLayout Groups whose visibility changes hide or show all the views they reference
    // together.
    target.mBtnGroup = Utils.findRequiredViewAsType(source, R.id.btn_group, "field 'mBtnGroup'", Group.class);
    target.mStep1DescGroup = Utils.findRequiredViewAsType(source, R.id.step1_desc_group, "field 'mStep1DescGroup'", Group.class);
    target.mStep2DescGroup = Utils.findRequiredViewAsType(source, R.id.step2_desc_group, "field 'mStep2DescGroup'", Group.class);
    target.mStep2UseTimeTxt = Utils.findRequiredViewAsType(source, R.id.step2_use_time_txt, "field 'mStep2UseTimeTxt'", TextView.class);
    target.mStep2UseTime = Utils.findRequiredViewAsType(source, R.id.step2_use_time, "field 'mStep2UseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released while the activity object still exists.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTitle = null;
    target.mIvStep1 = null;
    target.mStep1Title = null;
    target.mStep1Status = null;
    target.mStep1Loading = null;
    target.mStep1Container = null;
    target.mStep1Time = null;
    target.mDivider = null;
    target.mIvStep2 = null;
    target.mStep2Title = null;
    target.mStep2Status = null;
    target.mStep2Loading = null;
    target.mStep2Container = null;
    target.mStep2Desc = null;
    target.mStep2Progress = null;
    target.mHistory = null;
    target.mBack = null;
    target.mBtnGroup = null;
    target.mStep1DescGroup = null;
    target.mStep2DescGroup = null;
    target.mStep2UseTimeTxt = null;
    target.mStep2UseTime = null;

    // Each listener must be removed before its field is nulled, because the field is the only
    // reference this object holds to that view.
    idBackImgClick.setOnClickListener(null);
    idBackImgClick = null;
    historyClick.setOnClickListener(null);
    historyClick = null;
    backClick.setOnClickListener(null);
    backClick = null;

    // Clearing target is what makes a repeated unbind throw instead of running twice.
    this.target = null;
  }
}
