/*
 * Connects ExampaperResultActivity's fields and click handling to an inflated view tree, and later
 * disconnects them. The constructor looks up each required id in source, stores each view in the
 * target's field, and gives the back icon and the right title button debounced listeners that call
 * target.onClick. unbind reverses this by nulling the fields, detaching the two listeners and
 * dropping target, and a second call throws.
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

public class ExampaperResultActivity_ViewBinding<T extends ExampaperResultActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds the back icon so its listener can still be detached after the target's field is nulled.
   */
  private View view2131296760;

  /**
   * Holds the right title button for the same detaching step in unbind.
   */
  private View view2131296854;

  @UiThread
  public ExampaperResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout lacks this id; the text names the field and the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    // castView verifies the view's type before it is assigned to the ImageView field.
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener ignores quick repeat taps, so one tap gives one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only need lookup with a type check, since no handler is attached to them.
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
    target.mLvExampaperResultContent = Utils.findRequiredViewAsType(source, R.id.lv_exampaper_result_content, "field 'mLvExampaperResultContent'", ListView.class);
    target.mActivityExampaperResult = Utils.findRequiredViewAsType(source, R.id.activity_exampaper_result, "field 'mActivityExampaperResult'", LinearLayout.class);
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_result_question_title, "field 'mTvHomeworkName'", TextView.class);
    target.mTvHomeworkQuestionDesc = Utils.findRequiredViewAsType(source, R.id.tv_exampaper_result_question_desc, "field 'mTvHomeworkQuestionDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mLvExampaperResultContent = null;
    target.mActivityExampaperResult = null;
    target.mTvHomeworkName = null;
    target.mTvHomeworkQuestionDesc = null;

    // The listeners are removed through the saved references because the target's fields were
    // cleared just above.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;

    this.target = null;
  }
}
