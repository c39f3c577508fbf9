/*
 * Binds thirteen TextView fields of a HomeworkSubmitSummaryDialog to views found by id under a
 * source view, and clears those fields again on unbind. The constructor does every lookup at once,
 * so the dialog's fields are usable from construction until unbind. unbind may run at most once
 * for each binding.
 */
package com.fenbetia.teamobile.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class HomeworkSubmitSummaryDialog_ViewBinding<T extends HomeworkSubmitSummaryDialog> implements Unbinder {
  /**
   * Set only between construction and unbind; unbind sets it back to null, and that null is how a
   * second unbind call is detected.
   */
  protected T target;

  @UiThread
  public HomeworkSubmitSummaryDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws rather than returning null when the id is missing from the source layout
    // or the view is not a TextView, so a layout change shows up here at bind time; the quoted
    // string names the field in that error.
    target.mTvIntime = Utils.findRequiredViewAsType(source, R.id.tv_intime, "field 'mTvIntime'", TextView.class);
    target.mTvNotIntime = Utils.findRequiredViewAsType(source, R.id.tv_not_intime, "field 'mTvNotIntime'", TextView.class);
    target.mTvInanswer = Utils.findRequiredViewAsType(source, R.id.tv_inanswer, "field 'mTvInanswer'", TextView.class);
    target.mTvNotInanswer = Utils.findRequiredViewAsType(source, R.id.tv_not_inanswer, "field 'mTvNotInanswer'", TextView.class);
    target.mTvAllGood = Utils.findRequiredViewAsType(source, R.id.tv_all_good, "field 'mTvAllGood'", TextView.class);
    target.mTvAllMiddle = Utils.findRequiredViewAsType(source, R.id.tv_all_middle, "field 'mTvAllMiddle'", TextView.class);
    target.mTvAllBad = Utils.findRequiredViewAsType(source, R.id.tv_all_bad, "field 'mTvAllBad'", TextView.class);
    target.mTvPaperGood = Utils.findRequiredViewAsType(source, R.id.tv_paper_good, "field 'mTvPaperGood'", TextView.class);
    target.mTvPaperMiddle = Utils.findRequiredViewAsType(source, R.id.tv_paper_middle, "field 'mTvPaperMiddle'", TextView.class);
    target.mTvPaperBad = Utils.findRequiredViewAsType(source, R.id.tv_paper_bad, "field 'mTvPaperBad'", TextView.class);
    target.mTvFinishGood = Utils.findRequiredViewAsType(source, R.id.tv_finish_good, "field 'mTvFinishGood'", TextView.class);
    target.mTvFinishMiddle = Utils.findRequiredViewAsType(source, R.id.tv_finish_middle, "field 'mTvFinishMiddle'", TextView.class);
    target.mTvFinishBad = Utils.findRequiredViewAsType(source, R.id.tv_finish_bad, "field 'mTvFinishBad'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvIntime = null;
    target.mTvNotIntime = null;
    target.mTvInanswer = null;
    target.mTvNotInanswer = null;
    target.mTvAllGood = null;
    target.mTvAllMiddle = null;
    target.mTvAllBad = null;
    target.mTvPaperGood = null;
    target.mTvPaperMiddle = null;
    target.mTvPaperBad = null;
    target.mTvFinishGood = null;
    target.mTvFinishMiddle = null;
    target.mTvFinishBad = null;

    // Cleared last, after the fields, so a later unbind call takes the exception path above.
    this.target = null;
  }
}
