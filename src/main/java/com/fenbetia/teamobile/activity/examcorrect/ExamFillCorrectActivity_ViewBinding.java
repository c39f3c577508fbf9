/*
 * Binds the fill-in-the-blank correction screen: sixteen views are looked up into the activity's
 * fields, and click listeners are attached to nine views. Every listener calls the same
 * onViewClicked(View) with the clicked view, so the activity has to tell the actions apart by the
 * view it is given. Each clickable view is also kept in a private field here, which lets unbind
 * remove exactly those listeners. unbind clears the activity's fields first and the listeners
 * next, then drops target, so a second call fails.
 */
package com.fenbetia.teamobile.activity.examcorrect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.BeveledView;
import com.fenbetia.teamobile.component.ExamCorrectObjScoreView;

public class ExamFillCorrectActivity_ViewBinding<T extends ExamFillCorrectActivity> implements Unbinder {
  protected T target;

  /**
   * The nine fields that follow hold the clickable views only so their listeners can be removed in
   * unbind. Two of these views, back and help, have no field in the activity.
   */
  private View changeStuView;

  private View changeQueView;

  private View rightModeView;

  private View wrongModeView;

  private View toggleScoreBordView;

  private View preStuView;

  private View nextStuView;

  private View backView;

  private View helpView;

  @UiThread
  public ExamFillCorrectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Any required lookup throws when the id is missing from the layout or the view has a
    // different type, so a mismatch between layout and activity shows up as soon as the screen
    // binds.
    target.mQueNo = Utils.findRequiredViewAsType(source, R.id.que_no, "field 'mQueNo'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast into the field, and then
    // given a listener. The description string names both the field and the method, so a failed
    // lookup points to them.
    view = Utils.findRequiredView(source, R.id.change_stu, "field 'mChangeStu' and method 'onViewClicked'");
    target.mChangeStu = Utils.castView(view, R.id.change_stu, "field 'mChangeStu'", TextView.class);
    changeStuView = view;
    // Each debouncing listener ignores a click that follows another too quickly, which avoids
    // running actions such as moving to the next student twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_que, "field 'mChangeQue' and method 'onViewClicked'");
    target.mChangeQue = Utils.castView(view, R.id.change_que, "field 'mChangeQue'", TextView.class);
    changeQueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_mode, "field 'mRightMode' and method 'onViewClicked'");
    target.mRightMode = Utils.castView(view, R.id.right_mode, "field 'mRightMode'", CheckedTextView.class);
    rightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mModeCenter is looked up in the middle of the two mode buttons, but it is only a field and
    // gets no listener.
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
    target.mCorrectModeContainer = Utils.findRequiredViewAsType(source, R.id.correct_mode_container, "field 'mCorrectModeContainer'", LinearLayout.class);
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswer'", RecyclerView.class);
    target.mCorrectScoreBord = Utils.findRequiredViewAsType(source, R.id.correct_score_bord, "field 'mCorrectScoreBord'", ExamCorrectObjScoreView.class);
    target.mAnswerContainer = Utils.findRequiredViewAsType(source, R.id.answer_container, "field 'mAnswerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toggle_score_bord, "field 'mToggleScoreBord' and method 'onViewClicked'");
    target.mToggleScoreBord = Utils.castView(view, R.id.toggle_score_bord, "field 'mToggleScoreBord'", TextView.class);
    toggleScoreBordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_stu, "field 'mPreStu' and method 'onViewClicked'");
    target.mPreStu = Utils.castView(view, R.id.pre_stu, "field 'mPreStu'", TextView.class);
    preStuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_stu, "field 'mNextStu' and method 'onViewClicked'");
    target.mNextStu = Utils.castView(view, R.id.next_stu, "field 'mNextStu'", TextView.class);
    nextStuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScoreBordContainer = Utils.findRequiredViewAsType(source, R.id.score_bord_container, "field 'mScoreBordContainer'", FrameLayout.class);
    // Back and help are wired only for clicks and never stored in the activity, so nothing for
    // them is cleared in the field section of unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    helpView = view;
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
    // A repeated unbind throws, because target is null once the first call has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQueNo = null;
    target.mProgress = null;
    target.mHeader = null;
    target.mChangeStu = null;
    target.mChangeQue = null;
    target.mRightMode = null;
    target.mModeCenter = null;
    target.mWrongMode = null;
    target.mCorrectModeContainer = null;
    target.mAnswer = null;
    target.mCorrectScoreBord = null;
    target.mAnswerContainer = null;
    target.mToggleScoreBord = null;
    target.mPreStu = null;
    target.mNextStu = null;
    target.mScoreBordContainer = null;

    // Listeners are removed from the views saved in the constructor, and those references are then
    // dropped, so no view keeps pointing back to the activity.
    changeStuView.setOnClickListener(null);
    changeStuView = null;
    changeQueView.setOnClickListener(null);
    changeQueView = null;
    rightModeView.setOnClickListener(null);
    rightModeView = null;
    wrongModeView.setOnClickListener(null);
    wrongModeView = null;
    toggleScoreBordView.setOnClickListener(null);
    toggleScoreBordView = null;
    preStuView.setOnClickListener(null);
    preStuView = null;
    nextStuView.setOnClickListener(null);
    nextStuView = null;
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;

    this.target = null;
  }
}
