/*
 * Connects ExampaperActivity's fields and click handling to an inflated view tree, and later
 * disconnects them. The constructor looks up each required view by id and assigns it to the
 * matching field of the target. It attaches debounced listeners to the back icon and the right
 * title button, and both forward to target.onClick. unbind nulls those fields, removes the two
 * listeners and clears target, so it can succeed only once.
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

public class ExampaperActivity_ViewBinding<T extends ExampaperActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Keeps the back icon so unbind can remove its listener after the activity's field has been
   * nulled.
   */
  private View view2131296760;

  /**
   * Keeps the right title button for the same listener removal in unbind.
   */
  private View view2131296854;

  @UiThread
  public ExampaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the message string names the field and the method
    // for that error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    // castView checks that the found view really is an ImageView before it is stored in the field.
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each call here combines lookup and type check, because these views have no click handlers.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn' and method 'onClick'");
    target.mIdTitleRightBtn = Utils.castView(view, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mTvExampaperQuestionDesc = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_question_desc, "field 'mTvExampaperQuestionDesc'", TextView.class);
    target.mLvExampaperList = Utils.findRequiredViewAsType(source, R.id.lv_exampaper_list, "field 'mLvExampaperList'", ListView.class);
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_question_title, "field 'mTvHomeworkName'", TextView.class);
    target.mActivityExampaper = Utils.findRequiredViewAsType(source, R.id.activity_exampaper, "field 'mActivityExampaper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails fast instead of dereferencing cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTvExampaperQuestionDesc = null;
    target.mLvExampaperList = null;
    target.mTvHomeworkName = null;
    target.mActivityExampaper = null;

    // Uses the saved view references because the activity's own fields were nulled just above.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;

    this.target = null;
  }
}
