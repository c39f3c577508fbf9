/*
 * Connects ExamCorrectSubScoreView's fields and click handling to the views of its inflated
 * layout, and undoes that connection on unbind. The constructor looks up each keypad button by id
 * and casts it to ScoreBtn. It stores the button both in the target's field and in a private field
 * here. It also gives the button a debouncing click listener that calls the target's onViewClicked
 * with the tapped view. unbind nulls the target's fields, detaches every listener and drops its
 * own references, and it can succeed only once per binding.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamCorrectSubScoreView_ViewBinding<T extends ExamCorrectSubScoreView> implements Unbinder {
  /**
   * Held so that unbind can reach the view being cleared; unbind sets it to null, which marks the
   * binding as used up.
   */
  protected T target;

  /**
   * Own references to each button, kept so unbind can still remove the listeners after the
   * target's fields have been nulled.
   */
  private View viewScore0;

  private View viewScore1;

  private View viewScore2;

  private View viewScore3;

  private View viewScore4;

  private View viewScore5;

  private View viewScore6;

  private View viewScore7;

  private View viewScore8;

  private View viewScore9;

  private View viewScoreDot5;

  /**
   * Must run on the main thread; source is the view tree searched for the ids, here the view
   * inflated in initView.
   */
  @UiThread
  public ExamCorrectSubScoreView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, this throws an exception naming the field and the
    // method instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.score_0, "field 'mScore0' and method 'onViewClicked'");
    // If the view is not a ScoreBtn, the cast also throws an exception naming the field.
    target.mScore0 = Utils.castView(view, R.id.score_0, "field 'mScore0'", ScoreBtn.class);
    viewScore0 = view;
    // The debouncing listener drops any tap that arrives before the main thread re-enables clicks
    // after the previous one, so a quick double tap gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every other digit key gets the same lookup, cast and listener, and all of them go to the one
    // onViewClicked, which tells the keys apart by id.
    view = Utils.findRequiredView(source, R.id.score_1, "field 'mScore1' and method 'onViewClicked'");
    target.mScore1 = Utils.castView(view, R.id.score_1, "field 'mScore1'", ScoreBtn.class);
    viewScore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_2, "field 'mScore2' and method 'onViewClicked'");
    target.mScore2 = Utils.castView(view, R.id.score_2, "field 'mScore2'", ScoreBtn.class);
    viewScore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_3, "field 'mScore3' and method 'onViewClicked'");
    target.mScore3 = Utils.castView(view, R.id.score_3, "field 'mScore3'", ScoreBtn.class);
    viewScore3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_4, "field 'mScore4' and method 'onViewClicked'");
    target.mScore4 = Utils.castView(view, R.id.score_4, "field 'mScore4'", ScoreBtn.class);
    viewScore4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_5, "field 'mScore5' and method 'onViewClicked'");
    target.mScore5 = Utils.castView(view, R.id.score_5, "field 'mScore5'", ScoreBtn.class);
    viewScore5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_6, "field 'mScore6' and method 'onViewClicked'");
    target.mScore6 = Utils.castView(view, R.id.score_6, "field 'mScore6'", ScoreBtn.class);
    viewScore6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_7, "field 'mScore7' and method 'onViewClicked'");
    target.mScore7 = Utils.castView(view, R.id.score_7, "field 'mScore7'", ScoreBtn.class);
    viewScore7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_8, "field 'mScore8' and method 'onViewClicked'");
    target.mScore8 = Utils.castView(view, R.id.score_8, "field 'mScore8'", ScoreBtn.class);
    viewScore8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_9, "field 'mScore9' and method 'onViewClicked'");
    target.mScore9 = Utils.castView(view, R.id.score_9, "field 'mScore9'", ScoreBtn.class);
    viewScore9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The half-point key is wired the same way and also reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.score_dot_5, "field 'mScoreDot5' and method 'onViewClicked'");
    target.mScoreDot5 = Utils.castView(view, R.id.score_dot_5, "field 'mScoreDot5'", ScoreBtn.class);
    viewScoreDot5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The board gets only a typed lookup and no click listener, so unbind only nulls its field.
    target.mScoreBord = Utils.findRequiredViewAsType(source, R.id.score_bord, "field 'mScoreBord'", ExamCorrectScoreCotainer.class);
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled first, and the private references below are still needed to detach the
    // listeners.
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

    // Removing each listener drops the anonymous listener's reference to the target, so the view
    // no longer keeps the target reachable.
    viewScore0.setOnClickListener(null);
    viewScore0 = null;
    viewScore1.setOnClickListener(null);
    viewScore1 = null;
    viewScore2.setOnClickListener(null);
    viewScore2 = null;
    viewScore3.setOnClickListener(null);
    viewScore3 = null;
    viewScore4.setOnClickListener(null);
    viewScore4 = null;
    viewScore5.setOnClickListener(null);
    viewScore5 = null;
    viewScore6.setOnClickListener(null);
    viewScore6 = null;
    viewScore7.setOnClickListener(null);
    viewScore7 = null;
    viewScore8.setOnClickListener(null);
    viewScore8 = null;
    viewScore9.setOnClickListener(null);
    viewScore9 = null;
    viewScoreDot5.setOnClickListener(null);
    viewScoreDot5 = null;

    // Cleared last, so any later unbind call fails the check above.
    this.target = null;
  }
}
