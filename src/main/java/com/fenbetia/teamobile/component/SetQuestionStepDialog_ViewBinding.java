/*
 * Looks up the dialog's title, step-count options, step-relation options, five score inputs,
 * total-score text, cancel and ok views in the given source view, and stores them in the target
 * SetQuestionStepDialog's fields. The eight clickable views all get a debounced click listener
 * that forwards to the target's single onViewClicked handler. The views that carry listeners are
 * also kept in this object's own fields, so unbind can detach the listeners later. unbind must
 * follow the constructor and may run only once, because it clears target.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SetQuestionStepDialog_ViewBinding<T extends SetQuestionStepDialog> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses the null value to detect a
   * second call.
   */
  protected T target;

  /**
   * Kept so unbind can remove this view's click listener. The matching target field is cleared
   * separately.
   */
  private View mSteps2View;

  private View mSteps3View;

  private View mSteps4View;

  private View mSteps5View;

  private View mStepRelationTrueView;

  private View mStepRelationFalseView;

  private View mCancleView;

  private View mOkView;

  @UiThread
  public SetQuestionStepDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view between the lookup, the cast and the listener
    // setup.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_steps_2, "field 'mTvSteps2' and method 'onViewClicked'");
    target.mTvSteps2 = Utils.castView(view, R.id.tv_steps_2, "field 'mTvSteps2'", TextView.class);
    mSteps2View = view;
    // The debounced listener lets rapid repeat taps produce a single call. Every listener here
    // calls the same onViewClicked, which has to tell the views apart by the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_steps_3, "field 'mTvSteps3' and method 'onViewClicked'");
    target.mTvSteps3 = Utils.castView(view, R.id.tv_steps_3, "field 'mTvSteps3'", TextView.class);
    mSteps3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_steps_4, "field 'mTvSteps4' and method 'onViewClicked'");
    target.mTvSteps4 = Utils.castView(view, R.id.tv_steps_4, "field 'mTvSteps4'", TextView.class);
    mSteps4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_steps_5, "field 'mTvSteps5' and method 'onViewClicked'");
    target.mTvSteps5 = Utils.castView(view, R.id.tv_steps_5, "field 'mTvSteps5'", TextView.class);
    mSteps5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_step_relation_true, "field 'mTvStepRelationTrue' and method 'onViewClicked'");
    target.mTvStepRelationTrue = Utils.castView(view, R.id.tv_step_relation_true, "field 'mTvStepRelationTrue'", TextView.class);
    mStepRelationTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_step_relation_false, "field 'mTvStepRelationFalse' and method 'onViewClicked'");
    target.mTvStepRelationFalse = Utils.castView(view, R.id.tv_step_relation_false, "field 'mTvStepRelationFalse'", TextView.class);
    mStepRelationFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The score inputs get no listener, so they are only stored on the target and no view is kept
    // here.
    target.mEtStepScore1 = Utils.findRequiredViewAsType(source, R.id.et_step_score_1, "field 'mEtStepScore1'", EditText.class);
    target.mEtStepScore2 = Utils.findRequiredViewAsType(source, R.id.et_step_score_2, "field 'mEtStepScore2'", EditText.class);
    target.mEtStepScore3 = Utils.findRequiredViewAsType(source, R.id.et_step_score_3, "field 'mEtStepScore3'", EditText.class);
    target.mEtStepScore4 = Utils.findRequiredViewAsType(source, R.id.et_step_score_4, "field 'mEtStepScore4'", EditText.class);
    target.mEtStepScore5 = Utils.findRequiredViewAsType(source, R.id.et_step_score_5, "field 'mEtStepScore5'", EditText.class);
    // The view with id tv_total_score is bound to the field tvTotalScoreDesc.
    target.tvTotalScoreDesc = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScoreDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'mCancle' and method 'onViewClicked'");
    target.mCancle = Utils.castView(view, R.id.cancle, "field 'mCancle'", TextView.class);
    mCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'mOk' and method 'onViewClicked'");
    target.mOk = Utils.castView(view, R.id.ok, "field 'mOk'", TextView.class);
    mOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields stops the dialog from holding on to the views after unbinding.
    target.mTitle = null;
    target.mTvSteps2 = null;
    target.mTvSteps3 = null;
    target.mTvSteps4 = null;
    target.mTvSteps5 = null;
    target.mTvStepRelationTrue = null;
    target.mTvStepRelationFalse = null;
    target.mEtStepScore1 = null;
    target.mEtStepScore2 = null;
    target.mEtStepScore3 = null;
    target.mEtStepScore4 = null;
    target.mEtStepScore5 = null;
    target.tvTotalScoreDesc = null;
    target.mCancle = null;
    target.mOk = null;

    // Removing each listener drops the anonymous listener, which holds a reference to target, from
    // the view.
    mSteps2View.setOnClickListener(null);
    mSteps2View = null;
    mSteps3View.setOnClickListener(null);
    mSteps3View = null;
    mSteps4View.setOnClickListener(null);
    mSteps4View = null;
    mSteps5View.setOnClickListener(null);
    mSteps5View = null;
    mStepRelationTrueView.setOnClickListener(null);
    mStepRelationTrueView = null;
    mStepRelationFalseView.setOnClickListener(null);
    mStepRelationFalseView = null;
    mCancleView.setOnClickListener(null);
    mCancleView = null;
    mOkView.setOnClickListener(null);
    mOkView = null;

    // This is done last so that only a completed unbind marks the bindings as cleared for the
    // guard.
    this.target = null;
  }
}
