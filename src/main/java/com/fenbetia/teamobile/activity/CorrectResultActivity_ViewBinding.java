/*
 * Connects the views of a CorrectResultActivity layout to the activity's fields and sends clicks
 * on the back image and the title-bar right button to the activity's onClick. The constructor
 * looks up each view in source and assigns it, and unbind later clears those fields and listeners.
 * The constructor has to run first, and unbind works only once because it nulls target and a
 * second call throws.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class CorrectResultActivity_ViewBinding<T extends CorrectResultActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks cleared bindings, which unbind checks
   * before doing anything.
   */
  protected T target;

  /**
   * Keeps the back image view so unbind can still reach it to detach its click listener.
   */
  private View view2131296360;

  private View view2131296363;

  @UiThread
  public CorrectResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in that error, so a layout without this view stops binding here.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296360 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    // The title-bar right button is fetched the same way as the back image, so both clicks go to
    // the single onClick method and it must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onClick'");
    target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLvCorrectResultContent = Utils.findRequiredViewAsType(source, R.id.lv_correct_result_content, "field 'mLvCorrectResultContent'", ListView.class);
    target.mActivityCorrectResult = Utils.findRequiredViewAsType(source, R.id.activity_correct_result, "field 'mActivityCorrectResult'", LinearLayout.class);
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_correct_result_homework_title, "field 'mTvHomeworkName'", TextView.class);
    target.mTvQuestionDesc = Utils.findRequiredViewAsType(source, R.id.tv_correct_result_question_desc, "field 'mTvQuestionDesc'", TextView.class);
  }

  /**
   * Nulls every bound field and removes both click listeners so the views no longer reference the
   * activity; calling it a second time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLvCorrectResultContent = null;
    target.mActivityCorrectResult = null;
    target.mTvHomeworkName = null;
    target.mTvQuestionDesc = null;

    // Listeners are removed through the saved views because the target's own fields were nulled
    // just above.
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;

    this.target = null;
  }
}
