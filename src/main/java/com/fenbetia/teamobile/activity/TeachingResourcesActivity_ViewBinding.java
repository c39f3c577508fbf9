/*
 * Connects TeachingResourcesActivity's view fields to the views of an inflated layout by id. Taps
 * on the back image and on the filter area both go to onViewClicked(View), which tells them apart
 * by id. unbind nulls every field and removes both click listeners, and a second call throws
 * IllegalStateException.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class TeachingResourcesActivity_ViewBinding<T extends TeachingResourcesActivity> implements Unbinder {
  protected T target;

  /**
   * viewIdBackImg and viewRlRight are kept only so that unbind can remove their click listeners.
   */
  private View viewIdBackImg;

  private View viewRlRight;

  @UiThread
  public TeachingResourcesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    viewIdBackImg = view;
    // Debounced, so taps that arrive before the previous one is reset are ignored; the tapped view
    // is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    // The right title button is bound as an ImageView here, matching the field's type in the
    // activity.
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", ImageView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    // If rl_right is missing from the layout, findRequiredView throws with a message built from
    // the quoted field and method names.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mRcvMaterialList = Utils.findRequiredViewAsType(source, R.id.rcv_material_list, "field 'mRcvMaterialList'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvCenter = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightDesc = null;
    target.mRlRight = null;
    target.mLlTitleBarContent = null;
    target.mRcvMaterialList = null;
    target.mTvEmpty = null;

    viewIdBackImg.setOnClickListener(null);
    viewIdBackImg = null;
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;

    this.target = null;
  }
}
