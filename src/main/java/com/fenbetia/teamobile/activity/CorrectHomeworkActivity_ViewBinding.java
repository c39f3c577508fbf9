/*
 * Binds CorrectHomeworkActivity's layout views into the activity's fields with ButterKnife: the
 * title bar, the all-wrong and all-right mode toggles, the answer pager, the paper-list,
 * question-content, previous and next controls, the drawer with its question list, the set-step
 * controls, a draggable comment button and the content container. Ten of these views forward their
 * clicks to the activity's single onViewClicked, which must branch on the view id. Every view is
 * required: a missing id or a wrong widget type throws during construction, so a partial binding
 * never reaches the activity. unbind nulls all fields and listeners and may run only once.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.CanScrollViewPager;
import com.fenbetia.teamobile.component.DragFloatActionButton;

public class CorrectHomeworkActivity_ViewBinding<T extends CorrectHomeworkActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and a later unbind call checks for that null and
   * throws.
   */
  protected T target;

  /**
   * This and the nine View fields after it are exactly the views that get a click listener in the
   * constructor, kept so unbind can remove each one. A new clickable binding needs its own field
   * here and a matching pair of lines in unbind.
   */
  private View view2131296760;

  private View view2131296855;

  private View view2131297870;

  private View view2131297865;

  private View view2131297138;

  private View view2131297146;

  private View view2131297144;

  private View view2131297128;

  private View view2131298247;

  private View view2131296550;

  @UiThread
  public CorrectHomeworkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the cast. It throws if the id is absent or
    // the view is not a LinearLayout, and the message names the field.
    target.mLlCorrectContent = Utils.findRequiredViewAsType(source, R.id.ll_correct_content, "field 'mLlCorrectContent'", LinearLayout.class);
    // Views with a click handler are fetched with findRequiredView first. The same View object can
    // then be cast into the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClicked'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled on the main thread. This stops a double tap from, for example, finishing the
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc' and method 'onViewClicked'");
    target.mIdTitleRightDesc = Utils.castView(view, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mLlTitleBarContent = Utils.findRequiredViewAsType(source, R.id.ll_title_bar_content, "field 'mLlTitleBarContent'", LinearLayout.class);
    // The two mode toggles go to the same onViewClicked as the rest, so the activity tells them
    // apart by their R.id values.
    view = Utils.findRequiredView(source, R.id.tv_all_wrong_mode, "field 'mTvAllWrongMode' and method 'onViewClicked'");
    target.mTvAllWrongMode = Utils.castView(view, R.id.tv_all_wrong_mode, "field 'mTvAllWrongMode'", TextView.class);
    view2131297870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_right_mode, "field 'mTvAllRightMode' and method 'onViewClicked'");
    target.mTvAllRightMode = Utils.castView(view, R.id.tv_all_right_mode, "field 'mTvAllRightMode'", TextView.class);
    view2131297865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CanScrollViewPager is the app's own pager component; it is bound here by type only and gets
    // no listener.
    target.mCsvpAnswerContent = Utils.findRequiredViewAsType(source, R.id.csvp_answer_content, "field 'mCsvpAnswerContent'", CanScrollViewPager.class);
    target.mIvPaperList = Utils.findRequiredViewAsType(source, R.id.iv_paper_list, "field 'mIvPaperList'", ImageView.class);
    target.mTvPaperList = Utils.findRequiredViewAsType(source, R.id.tv_paper_list, "field 'mTvPaperList'", TextView.class);
    // For the paper-list, question-content, previous and next controls, only the enclosing
    // LinearLayout is clickable. The image and text inside each one are bound just for display and
    // have no listener of their own.
    view = Utils.findRequiredView(source, R.id.ll_paper_list, "field 'mLlPaperList' and method 'onViewClicked'");
    target.mLlPaperList = Utils.castView(view, R.id.ll_paper_list, "field 'mLlPaperList'", LinearLayout.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvQuestionContent = Utils.findRequiredViewAsType(source, R.id.iv_question_content, "field 'mIvQuestionContent'", ImageView.class);
    target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_question_content, "field 'mLlQuestionContent' and method 'onViewClicked'");
    target.mLlQuestionContent = Utils.castView(view, R.id.ll_question_content, "field 'mLlQuestionContent'", LinearLayout.class);
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPreQuestion = Utils.findRequiredViewAsType(source, R.id.iv_pre_question, "field 'mIvPreQuestion'", ImageView.class);
    target.mTvPreQuestion = Utils.findRequiredViewAsType(source, R.id.tv_pre_question, "field 'mTvPreQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pre_question, "field 'mLlPreQuestion' and method 'onViewClicked'");
    target.mLlPreQuestion = Utils.castView(view, R.id.ll_pre_question, "field 'mLlPreQuestion'", LinearLayout.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvNextQuestion = Utils.findRequiredViewAsType(source, R.id.iv_next_question, "field 'mIvNextQuestion'", ImageView.class);
    target.mTvNextQuestion = Utils.findRequiredViewAsType(source, R.id.tv_next_question, "field 'mTvNextQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next_question, "field 'mLlNextQuestion' and method 'onViewClicked'");
    target.mLlNextQuestion = Utils.castView(view, R.id.ll_next_question, "field 'mLlNextQuestion'", LinearLayout.class);
    view2131297128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCorrectModeContainer = Utils.findRequiredViewAsType(source, R.id.ll_correct_mode_container, "field 'mLlCorrectModeContainer'", LinearLayout.class);
    target.mTvHomeworkName = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'mTvHomeworkName'", TextView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    // The expandable question list and its container are bound for the activity to fill; neither
    // gets a click listener here.
    target.mExplvQuestionList = Utils.findRequiredViewAsType(source, R.id.explv_question_list, "field 'mExplvQuestionList'", ExpandableListView.class);
    // The DrawerLayout comes from the support library, so the activity's field must use that type
    // or the cast check here fails.
    target.mDlDrawer = Utils.findRequiredViewAsType(source, R.id.dl_drawer, "field 'mDlDrawer'", DrawerLayout.class);
    target.mLlQuestionListContent = Utils.findRequiredViewAsType(source, R.id.ll_question_list_content, "field 'mLlQuestionListContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set_step, "field 'mTvSetStep' and method 'onViewClicked'");
    target.mTvSetStep = Utils.castView(view, R.id.tv_set_step, "field 'mTvSetStep'", TextView.class);
    view2131298247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlSetStepContainer = Utils.findRequiredViewAsType(source, R.id.ll_set_step_container, "field 'mLlSetStepContainer'", LinearLayout.class);
    // The draggable comment button is bound to the field dfbtTeaComment, which breaks the m-prefix
    // pattern of the others, so any rename must update both the field and this description string.
    view = Utils.findRequiredView(source, R.id.dfbt_tea_comment, "field 'dfbtTeaComment' and method 'onViewClicked'");
    target.dfbtTeaComment = Utils.castView(view, R.id.dfbt_tea_comment, "field 'dfbtTeaComment'", DragFloatActionButton.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the message appears in the IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Every field set in the constructor is cleared, so the activity keeps no stale view
    // references after unbinding; a newly bound field must be added to this list too.
    target.mLlCorrectContent = null;
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mLlTitleBarContent = null;
    target.mTvAllWrongMode = null;
    target.mTvAllRightMode = null;
    target.mCsvpAnswerContent = null;
    target.mIvPaperList = null;
    target.mTvPaperList = null;
    target.mLlPaperList = null;
    target.mIvQuestionContent = null;
    target.mTvQuestionContent = null;
    target.mLlQuestionContent = null;
    target.mIvPreQuestion = null;
    target.mTvPreQuestion = null;
    target.mLlPreQuestion = null;
    target.mIvNextQuestion = null;
    target.mTvNextQuestion = null;
    target.mLlNextQuestion = null;
    target.mLlCorrectModeContainer = null;
    target.mTvHomeworkName = null;
    target.mTvGrade = null;
    target.mTvSubject = null;
    target.mExplvQuestionList = null;
    target.mDlDrawer = null;
    target.mLlQuestionListContent = null;
    target.mTvSetStep = null;
    target.mLlSetStepContainer = null;
    target.dfbtTeaComment = null;
    target.mRlContent = null;

    // Each stored clickable view loses its listener before its reference is dropped. The listeners
    // capture target, so leaving them set would keep the activity reachable from the views.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131297870.setOnClickListener(null);
    view2131297870 = null;
    view2131297865.setOnClickListener(null);
    view2131297865 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131298247.setOnClickListener(null);
    view2131298247 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;

    // Cleared last, after the listeners are removed, so the null check at the top only marks a
    // binding whose cleanup has finished.
    this.target = null;
  }
}
