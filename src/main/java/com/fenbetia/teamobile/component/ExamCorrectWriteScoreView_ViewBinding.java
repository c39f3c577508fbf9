/*
 * Binds the score keypad of ExamCorrectWriteScoreView: twelve ScoreBtn views (digits 0 to 9, a
 * half-point button and a C button) plus the score board container. The constructor looks up each
 * button, stores it on the target, and routes its clicks to the single target.onViewClicked
 * handler. It also keeps its own reference to each button so unbind can detach those listeners
 * after the target's fields are cleared. Bind once after inflation and unbind once when the views
 * are no longer used.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

/**
 * Holds the target and one reference per clickable score view, so unbind can detach exactly the
 * listeners the constructor attached; the board container has no field here because it gets no
 * click handler.
 */
public class ExamCorrectWriteScoreView_ViewBinding<T extends ExamCorrectWriteScoreView> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can clear this view's listener after the target's own field is nulled; the
   * other score fields below follow the same pattern.
   */
  private View score0View;

  private View score1View;

  private View score2View;

  private View score3View;

  private View score4View;

  private View score5View;

  private View score6View;

  private View score7View;

  private View score8View;

  private View score9View;

  private View scoreDot5View;

  private View scoreCView;

  /**
   * Must run on the UI thread, with source being the inflated tree that holds every listed id;
   * each findRequiredView call throws if its id is missing, and the quoted description names the
   * field and method in that error.
   */
  @UiThread
  public ExamCorrectWriteScoreView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup, cast, field store and listener registration happen in this order for each button, so
    // a view of the wrong class fails in castView before that view gets a listener.
    view = Utils.findRequiredView(source, R.id.score_0, "field 'mScore0' and method 'onViewClicked'");
    target.mScore0 = Utils.castView(view, R.id.score_0, "field 'mScore0'", ScoreBtn.class);
    score0View = view;
    // The debouncing wrapper drops a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap reaches onViewClicked once; the handler gets the clicked view
    // as its argument, which is the only thing that tells the twelve buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_1, "field 'mScore1' and method 'onViewClicked'");
    target.mScore1 = Utils.castView(view, R.id.score_1, "field 'mScore1'", ScoreBtn.class);
    score1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_2, "field 'mScore2' and method 'onViewClicked'");
    target.mScore2 = Utils.castView(view, R.id.score_2, "field 'mScore2'", ScoreBtn.class);
    score2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_3, "field 'mScore3' and method 'onViewClicked'");
    target.mScore3 = Utils.castView(view, R.id.score_3, "field 'mScore3'", ScoreBtn.class);
    score3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_4, "field 'mScore4' and method 'onViewClicked'");
    target.mScore4 = Utils.castView(view, R.id.score_4, "field 'mScore4'", ScoreBtn.class);
    score4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_5, "field 'mScore5' and method 'onViewClicked'");
    target.mScore5 = Utils.castView(view, R.id.score_5, "field 'mScore5'", ScoreBtn.class);
    score5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_6, "field 'mScore6' and method 'onViewClicked'");
    target.mScore6 = Utils.castView(view, R.id.score_6, "field 'mScore6'", ScoreBtn.class);
    score6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_7, "field 'mScore7' and method 'onViewClicked'");
    target.mScore7 = Utils.castView(view, R.id.score_7, "field 'mScore7'", ScoreBtn.class);
    score7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_8, "field 'mScore8' and method 'onViewClicked'");
    target.mScore8 = Utils.castView(view, R.id.score_8, "field 'mScore8'", ScoreBtn.class);
    score8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_9, "field 'mScore9' and method 'onViewClicked'");
    target.mScore9 = Utils.castView(view, R.id.score_9, "field 'mScore9'", ScoreBtn.class);
    score9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The half-point and C buttons use the same lookup, cast and shared click handler as the digit
    // buttons.
    view = Utils.findRequiredView(source, R.id.score_dot_5, "field 'mScoreDot5' and method 'onViewClicked'");
    target.mScoreDot5 = Utils.castView(view, R.id.score_dot_5, "field 'mScoreDot5'", ScoreBtn.class);
    scoreDot5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_c, "field 'mScoreC' and method 'onViewClicked'");
    target.mScoreC = Utils.castView(view, R.id.score_c, "field 'mScoreC'", ScoreBtn.class);
    scoreCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The score board container is found and cast by type in one call and gets no listener.
    target.mScoreBord = Utils.findRequiredViewAsType(source, R.id.score_bord, "field 'mScoreBord'", ExamCorrectScoreCotainer.class);
  }

  /**
   * Call once, on the UI thread; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields first means later use of them fails on a null reference instead
    // of reaching views that are no longer bound.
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
    target.mScoreC = null;
    target.mScoreBord = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captured
    // target, so the views no longer keep the target reachable.
    score0View.setOnClickListener(null);
    score0View = null;
    score1View.setOnClickListener(null);
    score1View = null;
    score2View.setOnClickListener(null);
    score2View = null;
    score3View.setOnClickListener(null);
    score3View = null;
    score4View.setOnClickListener(null);
    score4View = null;
    score5View.setOnClickListener(null);
    score5View = null;
    score6View.setOnClickListener(null);
    score6View = null;
    score7View.setOnClickListener(null);
    score7View = null;
    score8View.setOnClickListener(null);
    score8View = null;
    score9View.setOnClickListener(null);
    score9View = null;
    scoreDot5View.setOnClickListener(null);
    scoreDot5View = null;
    scoreCView.setOnClickListener(null);
    scoreCView = null;

    // Nulling target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
