/*
 * Connects a QuestionKeyActivity to the views of its layout, assigning each annotated field from
 * the given source view and routing taps on the back image, the previous-page label and the
 * next-page label to the activity's onClick. The constructor does all lookups at once and fails
 * fast if any required id is absent or has the wrong widget type. unbind reverses the work,
 * clearing the activity's fields and the three listeners. It must be called at most once per
 * binding.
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

import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.fenbetia.teamobile.R;

/**
 * Generic over T so the same binding also serves subclasses of QuestionKeyActivity, whose
 * inherited fields it fills.
 */
public class QuestionKeyActivity_ViewBinding<T extends QuestionKeyActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  protected T target;

  /**
   * Each view that gets a click listener is also kept in its own field, so unbind can detach that
   * listener even after the activity's field is cleared.
   */
  private View view2131296760;

  private View view2131298183;

  private View view2131298181;

  @UiThread
  public QuestionKeyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source; the description string only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is stored, so a layout change
    // to another widget type fails here rather than at first use.
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing a click to doClick,
    // which forwards the tapped view so the activity's onClick can tell the three sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step, for fields that need
    // no listener.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mTvQuestionKeytitle = Utils.findRequiredViewAsType(source, R.id.tv_question_key_title, "field 'mTvQuestionKeytitle'", TextView.class);
    target.mTvQuestionKeySubjectName = Utils.findRequiredViewAsType(source, R.id.tv_question_key_subject_name, "field 'mTvQuestionKeySubjectName'", TextView.class);
    target.mPvQuestionKeyRightAnswer = Utils.findRequiredViewAsType(source, R.id.pv_question_key_right_answer, "field 'mPvQuestionKeyRightAnswer'", PhotoView.class);
    target.mTvQuestionKeyPageDesc = Utils.findRequiredViewAsType(source, R.id.tv_question_key_page_desc, "field 'mTvQuestionKeyPageDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_question_key_pre_page, "field 'mTvQuestionKeyPrePage' and method 'onClick'");
    target.mTvQuestionKeyPrePage = Utils.castView(view, R.id.tv_question_key_pre_page, "field 'mTvQuestionKeyPrePage'", TextView.class);
    view2131298183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_key_next_page, "field 'mTvQuestionKeyNextPage' and method 'onClick'");
    target.mTvQuestionKeyNextPage = Utils.castView(view, R.id.tv_question_key_next_page, "field 'mTvQuestionKeyNextPage'", TextView.class);
    view2131298181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityQuestionKey = Utils.findRequiredViewAsType(source, R.id.activity_question_key, "field 'mActivityQuestionKey'", LinearLayout.class);
    target.mLlQuestionKeyTimeContent = Utils.findRequiredViewAsType(source, R.id.ll_question_key_time_content, "field 'mLlQuestionKeyTimeContent'", LinearLayout.class);
    target.mTvQuestionKeySubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_question_key_submit_time, "field 'mTvQuestionKeySubmitTime'", TextView.class);
    target.mTvQuestionKeyFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_question_key_finish_time, "field 'mTvQuestionKeyFinishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing, because this.target is nulled at the
    // end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvQuestionKeytitle = null;
    target.mTvQuestionKeySubjectName = null;
    target.mPvQuestionKeyRightAnswer = null;
    target.mTvQuestionKeyPageDesc = null;
    target.mTvQuestionKeyPrePage = null;
    target.mTvQuestionKeyNextPage = null;
    target.mActivityQuestionKey = null;
    target.mLlQuestionKeyTimeContent = null;
    target.mTvQuestionKeySubmitTime = null;
    target.mTvQuestionKeyFinishTime = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // activity can no longer call back into it.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131298183.setOnClickListener(null);
    view2131298183 = null;
    view2131298181.setOnClickListener(null);
    view2131298181 = null;

    this.target = null;
  }
}
