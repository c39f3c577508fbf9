/*
 * Connects an inflated layout to ExamCorrectObjScoreView by finding eleven ScoreBtn views (digits
 * 0 to 9 plus a half-point button) and one ExamCorrectScoreCotainer, and storing each of them in a
 * field of the target. Every score button sends its clicks to the target's single onViewClicked,
 * so the target must tell the buttons apart by the clicked view. The constructor also keeps its
 * own reference to each button, so that unbind can remove the listeners later. unbind may run only
 * once: it clears the target's fields, detaches the listeners and drops the target.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamCorrectObjScoreView_ViewBinding<T extends ExamCorrectObjScoreView> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value here as a binding
   * that was already cleared.
   */
  protected T target;

  /**
   * This field and the scoreView1 to scoreViewDot5 fields below keep the bare button views only so
   * that unbind can detach their click listeners after the target's fields are set to null.
   */
  private View scoreView0;

  private View scoreView1;

  private View scoreView2;

  private View scoreView3;

  private View scoreView4;

  private View scoreView5;

  private View scoreView6;

  private View scoreView7;

  private View scoreView8;

  private View scoreView9;

  private View scoreViewDot5;

  /**
   * Every lookup is required: ButterKnife's Utils throws if an id is missing from source or its
   * view is not the expected type, and the quoted description string appears in that error
   * message.
   */
  @UiThread
  public ExamCorrectObjScoreView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then used three times: it is cast into the target field, kept
    // for unbind, and given a click listener.
    view = Utils.findRequiredView(source, R.id.score_0, "field 'mScore0' and method 'onViewClicked'");
    target.mScore0 = Utils.castView(view, R.id.score_0, "field 'mScore0'", ScoreBtn.class);
    scoreView0 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting for the main thread to re-enable clicks, so fast double taps reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_1, "field 'mScore1' and method 'onViewClicked'");
    target.mScore1 = Utils.castView(view, R.id.score_1, "field 'mScore1'", ScoreBtn.class);
    scoreView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_2, "field 'mScore2' and method 'onViewClicked'");
    target.mScore2 = Utils.castView(view, R.id.score_2, "field 'mScore2'", ScoreBtn.class);
    scoreView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_3, "field 'mScore3' and method 'onViewClicked'");
    target.mScore3 = Utils.castView(view, R.id.score_3, "field 'mScore3'", ScoreBtn.class);
    scoreView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_4, "field 'mScore4' and method 'onViewClicked'");
    target.mScore4 = Utils.castView(view, R.id.score_4, "field 'mScore4'", ScoreBtn.class);
    scoreView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_5, "field 'mScore5' and method 'onViewClicked'");
    target.mScore5 = Utils.castView(view, R.id.score_5, "field 'mScore5'", ScoreBtn.class);
    scoreView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_6, "field 'mScore6' and method 'onViewClicked'");
    target.mScore6 = Utils.castView(view, R.id.score_6, "field 'mScore6'", ScoreBtn.class);
    scoreView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_7, "field 'mScore7' and method 'onViewClicked'");
    target.mScore7 = Utils.castView(view, R.id.score_7, "field 'mScore7'", ScoreBtn.class);
    scoreView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_8, "field 'mScore8' and method 'onViewClicked'");
    target.mScore8 = Utils.castView(view, R.id.score_8, "field 'mScore8'", ScoreBtn.class);
    scoreView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_9, "field 'mScore9' and method 'onViewClicked'");
    target.mScore9 = Utils.castView(view, R.id.score_9, "field 'mScore9'", ScoreBtn.class);
    scoreView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The half-point button is bound in the same way as the digit buttons and also goes to
    // onViewClicked, so the target decides what a click on it means.
    view = Utils.findRequiredView(source, R.id.score_dot_5, "field 'mScoreDot5' and method 'onViewClicked'");
    target.mScoreDot5 = Utils.castView(view, R.id.score_dot_5, "field 'mScoreDot5'", ScoreBtn.class);
    scoreViewDot5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The score board container only has its field assigned; it gets no click listener, so unbind
    // has only its field to clear.
    target.mScoreBord = Utils.findRequiredViewAsType(source, R.id.score_bord, "field 'mScoreBord'", ExamCorrectScoreCotainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call lands here because the last step below nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first, so after unbind the target keeps no references to
    // these views.
    target.mScore0 = null;
    target.mScore1 = null;
    target.mScore2 = null;
    target.mScore3 = null;
    target.mScore4 = null;
    target.mScore5 = null;
    target.mScore6 = null;
    target.mScore7 = null;
    target.mScore8 = null;
    target.mScore9 = null;
    target.mScoreDot5 = null;
    target.mScoreBord = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the target,
    // before the stored view reference is released.
    scoreView0.setOnClickListener(null);
    scoreView0 = null;
    scoreView1.setOnClickListener(null);
    scoreView1 = null;
    scoreView2.setOnClickListener(null);
    scoreView2 = null;
    scoreView3.setOnClickListener(null);
    scoreView3 = null;
    scoreView4.setOnClickListener(null);
    scoreView4 = null;
    scoreView5.setOnClickListener(null);
    scoreView5 = null;
    scoreView6.setOnClickListener(null);
    scoreView6 = null;
    scoreView7.setOnClickListener(null);
    scoreView7 = null;
    scoreView8.setOnClickListener(null);
    scoreView8 = null;
    scoreView9.setOnClickListener(null);
    scoreView9 = null;
    scoreViewDot5.setOnClickListener(null);
    scoreViewDot5 = null;

    // Nulling target last is what makes any later unbind call fail with the exception above.
    this.target = null;
  }
}
