/*
 * Binds the views of an exam-correction screen to fields of the target activity and sends clicks
 * from nine views to the target's single onViewClicked, which has to tell them apart by view id.
 * The constructor looks up each required view in the source tree and casts it to the field's type.
 * For each clickable view it also keeps its own reference, so that unbind can later detach the
 * listener. unbind nulls all sixteen target fields, removes all nine listeners and then drops the
 * target, so it can run only once.
 */
package com.fenbetia.teamobile.activity.examcorrect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.ExamCorrectWriteScoreView;

public class ExamWriteCorrectActivity_ViewBinding<T extends ExamWriteCorrectActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null after unbind, and that null is how a
   * second unbind call detects that the bindings are already cleared.
   */
  protected T target;

  /**
   * This field and the eight below are held only so unbind can remove the listener set on each
   * view. The back and help views have no target field, so these references are the only handle on
   * them.
   */
  private View view2131296443;

  private View view2131296442;

  private View view2131297776;

  private View view2131297336;

  private View view2131297275;

  private View view2131296713;

  private View view2131298411;

  private View view2131296338;

  private View view2131296736;

  /**
   * Must run on the UI thread. Each lookup fails straight away if a required view is absent from
   * source or has a different type, so a layout missing any of these views cannot be bound.
   */
  @UiThread
  public ExamWriteCorrectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A single temporary is reused for every clickable view. The lasting reference is copied into
    // the matching view field before the next lookup overwrites it.
    View view;
    target.mQueNo = Utils.findRequiredViewAsType(source, R.id.que_no, "field 'mQueNo'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", LinearLayout.class);
    // The description names both the field and the method, so a failure message for a missing view
    // points to both places that depend on it.
    view = Utils.findRequiredView(source, R.id.change_stu, "field 'mChangeStu' and method 'onViewClicked'");
    target.mChangeStu = Utils.castView(view, R.id.change_stu, "field 'mChangeStu'", TextView.class);
    view2131296443 = view;
    // The debouncing listener ignores a further click until the main thread posts its re-enable,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_que, "field 'mChangeQue' and method 'onViewClicked'");
    target.mChangeQue = Utils.castView(view, R.id.change_que, "field 'mChangeQue'", TextView.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'mAnswer'", LinearLayout.class);
    // The score board is looked up by its own component type, so the layout must use that view
    // class at this id.
    target.mCorrectScoreBord = Utils.findRequiredViewAsType(source, R.id.correct_score_bord, "field 'mCorrectScoreBord'", ExamCorrectWriteScoreView.class);
    target.mScoreBordContainer = Utils.findRequiredViewAsType(source, R.id.score_bord_container, "field 'mScoreBordContainer'", FrameLayout.class);
    target.mAnswerContainer = Utils.findRequiredViewAsType(source, R.id.answer_container, "field 'mAnswerContainer'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.toggle_score_bord, "field 'mToggleScoreBord' and method 'onViewClicked'");
    target.mToggleScoreBord = Utils.castView(view, R.id.toggle_score_bord, "field 'mToggleScoreBord'", TextView.class);
    view2131297776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre_stu, "field 'mPreStu' and method 'onViewClicked'");
    target.mPreStu = Utils.castView(view, R.id.pre_stu, "field 'mPreStu'", TextView.class);
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_stu, "field 'mNextStu' and method 'onViewClicked'");
    target.mNextStu = Utils.castView(view, R.id.next_stu, "field 'mNextStu'", TextView.class);
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMyScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'mMyScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.good_ans, "field 'mGoodAns' and method 'onViewClicked'");
    target.mGoodAns = Utils.castView(view, R.id.good_ans, "field 'mGoodAns'", ImageView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_ans, "field 'mWrongAns' and method 'onViewClicked'");
    target.mWrongAns = Utils.castView(view, R.id.wrong_ans, "field 'mWrongAns'", ImageView.class);
    view2131298411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStuNo = Utils.findRequiredViewAsType(source, R.id.stu_no, "field 'mStuNo'", TextView.class);
    // The back and help views are bound only for their clicks, and no field on the target receives
    // them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is read into a local and checked first. A second unbind finds null here and
    // throws before touching any view.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQueNo = null;
    target.mProgress = null;
    target.mHeader = null;
    target.mChangeStu = null;
    target.mChangeQue = null;
    target.mAnswer = null;
    target.mCorrectScoreBord = null;
    target.mScoreBordContainer = null;
    target.mAnswerContainer = null;
    target.mToggleScoreBord = null;
    target.mPreStu = null;
    target.mNextStu = null;
    target.mMyScore = null;
    target.mGoodAns = null;
    target.mWrongAns = null;
    target.mStuNo = null;

    // The stored view references are used because the target fields were nulled just above, and
    // back and help never had fields at all.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131297776.setOnClickListener(null);
    view2131297776 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131298411.setOnClickListener(null);
    view2131298411 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;

    // The target is cleared last, after every view and listener, and this is what makes a repeated
    // unbind call throw.
    this.target = null;
  }
}
