/*
 * Connects MobileManageActivity's annotated fields and click method to the views of its layout.
 * The constructor looks up each view by id in the source view, casts it into the target's field
 * and wires the back arrow and title button to onViewClicked. unbind reverses all of this and may
 * run only once.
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MobileManageActivity_ViewBinding<T extends MobileManageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners installed on these views.
   */
  private View mBackImgView;

  private View mTitleRightBtnView;

  @UiThread
  public MobileManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so a missing
    // view surfaces at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    mBackImgView = view;
    // DebouncingOnClickListener drops a click arriving while an earlier one is still pending, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onViewClicked'");
    target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    mTitleRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mRcyMobileDiviceList = Utils.findRequiredViewAsType(source, R.id.rcy_mobile_divice_list, "field 'mRcyMobileDiviceList'", RecyclerView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", PtrClassicFrameLayout.class);
    target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_msg, "field 'mTvEmptyMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mRcyMobileDiviceList = null;
    target.mRefreshList = null;
    target.mTvEmptyMsg = null;

    // Listeners are removed before the view references are dropped, so the views no longer route
    // clicks into the activity.
    mBackImgView.setOnClickListener(null);
    mBackImgView = null;
    mTitleRightBtnView.setOnClickListener(null);
    mTitleRightBtnView = null;

    this.target = null;
  }
}
