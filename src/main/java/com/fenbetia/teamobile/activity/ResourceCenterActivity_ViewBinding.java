/*
 * Binds ResourceCenterActivity's title bar and content frame views to its fields, and through
 * ButterKnife sends clicks on the back image and the right-hand layout to target.onViewClicked.
 * The constructor does every lookup, so a layout lacking any of the five ids fails at bind time
 * rather than later. unbind reverses this once: it nulls the five fields, detaches both listeners
 * and then drops target.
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

public class ResourceCenterActivity_ViewBinding<T extends ResourceCenterActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can detach exactly the listeners set here.
   */
  private View view2131296760;

  private View view2131297535;

  @UiThread
  public ResourceCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    view2131297535 = view;
    // Both listeners call the same onViewClicked, which branches on the view id; debouncing drops
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceCenterActivity target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mRlRight = null;
    target.mLlTitleBarContent = null;
    target.mFlContent = null;

    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297535.setOnClickListener(null);
    view2131297535 = null;

    this.target = null;
  }
}
