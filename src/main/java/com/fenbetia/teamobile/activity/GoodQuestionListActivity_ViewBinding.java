/*
 * Wires GoodQuestionListActivity's annotated fields to views found by id in the inflated layout.
 * Clicks on the back image and the right title area are routed to onViewClicked. The constructor
 * does every lookup and listener setup. unbind clears the fields and listeners, and it may succeed
 * only once.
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

public class GoodQuestionListActivity_ViewBinding<T extends GoodQuestionListActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back image so unbind can detach its click listener.
   */
  private View view2131230810;

  /**
   * Keeps the right title area so unbind can detach its click listener.
   */
  private View view2131231168;

  @UiThread
  public GoodQuestionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // the message, so a broken layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131230810 = view;
    // The debouncing listener drops rapid repeat taps before calling onViewClicked with the tapped
    // view, which the activity switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mLlTitleRightFunction' and method 'onViewClicked'");
    target.mLlTitleRightFunction = Utils.castView(view, R.id.rl_right, "field 'mLlTitleRightFunction'", LinearLayout.class);
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mLlTitleRightFunction = null;
    target.mLlTitleBarContent = null;
    target.mContainer = null;

    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;

    this.target = null;
  }
}
