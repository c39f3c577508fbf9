/*
 * Binds StuCalibQuestionDetailActivity's title bar views and content frame by id. It routes taps
 * on the back image to onViewClicked, and on unbind it clears the fields and removes that
 * listener. The WebView is not bound here because the activity creates it itself.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class StuCalibQuestionDetailActivity_ViewBinding<T extends StuCalibQuestionDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back image view so unbind can detach its click listener.
   */
  private View view2131296760;

  @UiThread
  public StuCalibQuestionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the onViewClicked method, so a missing id reports what
    // depends on it.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Debounced: further clicks are ignored until a posted re-enable runs on the main thread, so a
    // double tap triggers back navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    // The right-hand title control is checked as a Button here, so the layout must declare that id
    // with a Button type or binding throws.
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target was cleared throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mFlContent = null;

    // The listener is removed before the view reference is dropped, so the unbound activity is no
    // longer reachable through a click.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
