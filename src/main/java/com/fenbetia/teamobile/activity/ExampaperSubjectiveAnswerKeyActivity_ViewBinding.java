/*
 * Wires the views of the ExampaperSubjectiveAnswerKeyActivity layout into the activity's fields
 * and sends back-image taps to its no-argument onClick. The constructor looks up each required
 * view in source and must run on the UI thread before the activity touches those fields. unbind
 * reverses this by clearing the fields and the one listener, and it may be called only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;

public class ExampaperSubjectiveAnswerKeyActivity_ViewBinding<T extends ExampaperSubjectiveAnswerKeyActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null afterwards, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Kept on its own because it is the only view here that gets a listener, and unbind has to
   * detach it.
   */
  private View mIdBackImgView;

  @UiThread
  public ExampaperSubjectiveAnswerKeyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws, and the quoted description names the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    mIdBackImgView = view;
    // The debouncing listener swallows a repeat tap that arrives before the previous tap has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    target.mRtvExampaperSubjectiveAnswerKeyContent = Utils.findRequiredViewAsType(source, R.id.rtv_exampaper_subjective_answer_key_content, "field 'mRtvExampaperSubjectiveAnswerKeyContent'", RichTextView.class);
    target.mActivityExampaperSubjectiveAnswerKey = Utils.findRequiredViewAsType(source, R.id.activity_exampaper_subjective_answer_key, "field 'mActivityExampaperSubjectiveAnswerKey'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mRtvExampaperSubjectiveAnswerKeyContent = null;
    target.mActivityExampaperSubjectiveAnswerKey = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    mIdBackImgView.setOnClickListener(null);
    mIdBackImgView = null;

    this.target = null;
  }
}
