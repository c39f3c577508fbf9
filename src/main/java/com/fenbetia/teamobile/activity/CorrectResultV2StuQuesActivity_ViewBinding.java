/*
 * Connects CorrectResultV2StuQuesActivity's annotated view fields and its back-button click to the
 * inflated layout in source. The constructor looks up each required id, casts it to the field's
 * type, and stores it on target. Only the back image gets a click listener, which calls
 * onViewClicked. unbind undoes all of this and may run once. A second call finds target null and
 * throws.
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

public class CorrectResultV2StuQuesActivity_ViewBinding<T extends CorrectResultV2StuQuesActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. unbind sets it to null, which also marks the
   * binding as cleared.
   */
  protected T target;

  /**
   * Holds the back image separately, because unbind nulls target.mIdBackImg before it detaches
   * that view's listener.
   */
  private View view2131296760;

  @UiThread
  public CorrectResultV2StuQuesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from source. A layout
    // without this view therefore fails at bind time, not at the first click.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap on back triggers
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are only looked up and cast. The field must match the layout view's
    // type, or the cast step fails.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mHomeworkName = Utils.findRequiredViewAsType(source, R.id.homework_name, "field 'mHomeworkName'", TextView.class);
    target.mStuName = Utils.findRequiredViewAsType(source, R.id.stu_name, "field 'mStuName'", TextView.class);
    target.mRcvQuestion = Utils.findRequiredViewAsType(source, R.id.rcv_question, "field 'mRcvQuestion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. After the first call target is null, and a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mHomeworkName = null;
    target.mStuName = null;
    target.mRcvQuestion = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;

    this.target = null;
  }
}
