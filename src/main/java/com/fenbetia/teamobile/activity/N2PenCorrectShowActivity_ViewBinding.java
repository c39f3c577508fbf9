/*
 * Connects N2PenCorrectShowActivity to its layout. The constructor finds each required view by id,
 * assigns it to the target's fields, and routes clicks on the back image and both tabs to
 * onViewClicked through debouncing listeners. unbind reverses all of this and may run only once
 * per binding.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class N2PenCorrectShowActivity_ViewBinding<T extends N2PenCorrectShowActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View view2131296760;

  private View view2131298314;

  private View view2131298315;

  @UiThread
  public N2PenCorrectShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks this id, so the
    // layout must contain every bound view.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // DebouncingOnClickListener drops a click that arrives right after another debounced click,
    // which guards against double taps on the back and tab views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_table_left, "field 'mTvTableLeft' and method 'onViewClicked'");
    target.mTvTableLeft = Utils.castView(view, R.id.tv_table_left, "field 'mTvTableLeft'", TextView.class);
    view2131298314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_table_right, "field 'mTvTableRight' and method 'onViewClicked'");
    target.mTvTableRight = Utils.castView(view, R.id.tv_table_right, "field 'mTvTableRight'", TextView.class);
    view2131298315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTableContent = Utils.findRequiredViewAsType(source, R.id.ll_table_content, "field 'mLlTableContent'", LinearLayout.class);
    target.mRlTableTitleBarContent = Utils.findRequiredViewAsType(source, R.id.rl_table_title_bar_content, "field 'mRlTableTitleBarContent'", RelativeLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mTvTableLeft = null;
    target.mTvTableRight = null;
    target.mLlTableContent = null;
    target.mRlTableTitleBarContent = null;
    target.mFlContent = null;

    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131298314.setOnClickListener(null);
    view2131298314 = null;
    view2131298315.setOnClickListener(null);
    view2131298315 = null;

    this.target = null;
  }
}
