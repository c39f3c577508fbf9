/*
 * Binds the views of a SubjectCorrectContentFragment layout onto the fragment's fields and wires
 * the study-detail text view's click to onViewClicked, using ButterKnife helpers. The constructor
 * looks up each view in source and fails if a required id is missing or has the wrong type. It
 * also keeps the clickable view so that unbind can later detach its listener and clear every
 * field. unbind can run only once after construction.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;

public class SubjectCorrectContentFragment_ViewBinding<T extends SubjectCorrectContentFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the study-detail view only so that unbind can remove its click listener.
   */
  private View view2131298291;

  @UiThread
  public SubjectCorrectContentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRtvQuestionContent = Utils.findRequiredViewAsType(source, R.id.rtv_question_content, "field 'mRtvQuestionContent'", RichTextView.class);
    target.mRcvExplanation = Utils.findRequiredViewAsType(source, R.id.rcv_explanation, "field 'mRcvExplanation'", RecyclerView.class);
    target.mTvNoExplanationMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_explanation_msg, "field 'mTvNoExplanationMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_study_detail, "field 'mTvStudyDetail' and method 'onViewClicked'");
    target.mTvStudyDetail = Utils.castView(view, R.id.tv_study_detail, "field 'mTvStudyDetail'", TextView.class);
    view2131298291 = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so rapid taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRtvQuestionContent = null;
    target.mRcvExplanation = null;
    target.mTvNoExplanationMsg = null;
    target.mTvStudyDetail = null;

    // The listener is removed because the anonymous listener holds target and would otherwise keep
    // the fragment reachable from the view after unbinding.
    view2131298291.setOnClickListener(null);
    view2131298291 = null;

    this.target = null;
  }
}
