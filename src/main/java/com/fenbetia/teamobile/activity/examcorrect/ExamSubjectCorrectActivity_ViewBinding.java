/*
 * Binds the subjective-answer correction screen: thirteen views are looked up into the activity's
 * fields, and five views get click listeners that all call onViewClicked(View). The activity tells
 * the actions apart by the view passed in. The clickable views are kept here so unbind can remove
 * their listeners after it has cleared the activity's fields. Once unbind has run, target is null
 * and a second call throws.
 */
package com.fenbetia.teamobile.activity.examcorrect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.photoView.HackyViewPager;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.BeveledView;
import com.fenbetia.teamobile.component.ExamCorrectExtFuncView;
import com.fenbetia.teamobile.component.ExamCorrectScoreGotView;
import com.fenbetia.teamobile.component.ExamCorrectSubScoreView;

public class ExamSubjectCorrectActivity_ViewBinding<T extends ExamSubjectCorrectActivity> implements Unbinder {
  protected T target;

  /**
   * These five fields keep the clickable views only so unbind can remove their listeners. The back
   * view has no matching field in the activity.
   */
  private View rightModeView;

  private View wrongModeView;

  private View submitView;

  private View showExtFuncView;

  private View backView;

  @UiThread
  public ExamSubjectCorrectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so a layout
    // that does not match fails at bind time.
    target.mQueNo = Utils.findRequiredViewAsType(source, R.id.que_no, "field 'mQueNo'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_mode, "field 'mRightMode' and method 'onViewClicked'");
    target.mRightMode = Utils.castView(view, R.id.right_mode, "field 'mRightMode'", CheckedTextView.class);
    rightModeView = view;
    // The debouncing listener ignores clicks that come too close together, so a fast double tap
    // runs the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mModeCenter = Utils.findRequiredViewAsType(source, R.id.mode_center, "field 'mModeCenter'", BeveledView.class);
    view = Utils.findRequiredView(source, R.id.wrong_mode, "field 'mWrongMode' and method 'onViewClicked'");
    target.mWrongMode = Utils.castView(view, R.id.wrong_mode, "field 'mWrongMode'", CheckedTextView.class);
    wrongModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", RelativeLayout.class);
    // The answer pager is bound as a HackyViewPager, so the layout has to declare that exact class
    // for the cast to succeed.
    target.mAnswerPage = Utils.findRequiredViewAsType(source, R.id.answer_page, "field 'mAnswerPage'", HackyViewPager.class);
    target.mScoreGot = Utils.findRequiredViewAsType(source, R.id.score_got, "field 'mScoreGot'", ExamCorrectScoreGotView.class);
    target.mAnswerContainer = Utils.findRequiredViewAsType(source, R.id.answer_container, "field 'mAnswerContainer'", FrameLayout.class);
    // Submit is stored both as a field and as a click target. Debouncing keeps a quick double tap
    // from running the submit action twice.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCorrectScoreBord = Utils.findRequiredViewAsType(source, R.id.correct_score_bord, "field 'mCorrectScoreBord'", ExamCorrectSubScoreView.class);
    view = Utils.findRequiredView(source, R.id.show_ext_func, "field 'mShowExtFunc' and method 'onViewClicked'");
    target.mShowExtFunc = Utils.castView(view, R.id.show_ext_func, "field 'mShowExtFunc'", ImageView.class);
    showExtFuncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mExtFunc = Utils.findRequiredViewAsType(source, R.id.ext_func, "field 'mExtFunc'", ExamCorrectExtFuncView.class);
    // Back only needs a click, so it is stored here for unbind and not in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQueNo = null;
    target.mProgress = null;
    target.mRightMode = null;
    target.mModeCenter = null;
    target.mWrongMode = null;
    target.mHeader = null;
    target.mAnswerPage = null;
    target.mScoreGot = null;
    target.mAnswerContainer = null;
    target.mSubmit = null;
    target.mCorrectScoreBord = null;
    target.mShowExtFunc = null;
    target.mExtFunc = null;

    // Listeners are detached before the references are dropped. Dropping them first would leave no
    // way to reach the views and remove the listeners.
    rightModeView.setOnClickListener(null);
    rightModeView = null;
    wrongModeView.setOnClickListener(null);
    wrongModeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    showExtFuncView.setOnClickListener(null);
    showExtFuncView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
