/*
 * Binds the material screen's views from a root view into MaterialActivity's fields and sends
 * back-image clicks, through a debouncing listener, to the activity's no-argument onViewClicked.
 * unbind reverses this: it nulls the seven view fields, removes the back-image listener and drops
 * the activity, throwing if it is called again.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.banner.MyBannerLayout;
import com.fenbetia.teamobile.R;

public class MaterialActivity_ViewBinding<T extends MaterialActivity> implements Unbinder {
  protected T target;

  /**
   * Back image view, kept only so unbind can detach its click listener.
   */
  private View view2131296760;

  @UiThread
  public MaterialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, matching MaterialActivity.onViewClicked, which takes
        // no arguments and goes back.
        target.onViewClicked();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // type.
    target.mSpSelect = Utils.findRequiredViewAsType(source, R.id.sp_select, "field 'mSpSelect'", AppCompatSpinner.class);
    target.mBanMaterial = Utils.findRequiredViewAsType(source, R.id.ban_material, "field 'mBanMaterial'", MyBannerLayout.class);
    target.mFlList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'mFlList'", FrameLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mSpSelect = null;
    target.mBanMaterial = null;
    target.mFlList = null;
    target.mLlContent = null;
    target.mTvEmpty = null;

    // The listener captures target, so removing it stops the view from keeping the activity
    // reachable.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
