/*
 * Connects StudyPointAnalysisActivity's view fields to views found in a source view. Clicks on the
 * back image and on rl_right both go to onViewClicked, which tells them apart by view id. unbind
 * nulls the fields, removes both listeners and clears target, so calling it twice throws
 * IllegalStateException. Every lookup is the required kind, so a layout missing any listed id
 * fails at bind time.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class StudyPointAnalysisActivity_ViewBinding<T extends StudyPointAnalysisActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View backView;

  private View rightLayoutView;

  @UiThread
  public StudyPointAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back image is both a field and a click target, so it is found once as a View, cast for
    // the field, and the same View receives the listener. rl_right below is handled the same way.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    backView = view;
    // Passes the clicked view itself, so the switch on getId() in onViewClicked can tell which
    // view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", ImageView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    // rl_right is cast to LinearLayout to match the field's declared type. A view of a different
    // type under that id fails the cast at bind time.
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", LinearLayout.class);
    rightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'mRbLeft'", RadioButton.class);
    target.mRbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'mRbRight'", RadioButton.class);
    target.mRgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'mRgTab'", RadioGroup.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", RelativeLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of unbind, so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightBtn = null;
    target.mIdTitleRightDesc = null;
    target.mRlRight = null;
    target.mRbLeft = null;
    target.mRbRight = null;
    target.mRgTab = null;
    target.mLlTitleBarContent = null;
    target.mFlContent = null;

    backView.setOnClickListener(null);
    backView = null;
    rightLayoutView.setOnClickListener(null);
    rightLayoutView = null;

    this.target = null;
  }
}
