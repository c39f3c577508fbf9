/*
 * Assigns the summary fragment's seven text-view fields from the inflated layout by id and sets
 * them back to null on unbind. The same target is held between the two calls, so unbind works on
 * exactly the fields bound here.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamReviewSummaryFragment_ViewBinding<T extends ExamReviewSummaryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExamReviewSummaryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, so a layout without any of the
    // seven views fails at bind time instead of later in showSummaryStatic.
    target.mCommentedQueCount = Utils.findRequiredViewAsType(source, R.id.commentedQueCount, "field 'mCommentedQueCount'", TextView.class);
    target.mCommentedQueRate = Utils.findRequiredViewAsType(source, R.id.commentedQueRate, "field 'mCommentedQueRate'", TextView.class);
    target.mCommentedCount = Utils.findRequiredViewAsType(source, R.id.commentedCount, "field 'mCommentedCount'", TextView.class);
    target.mDemandQueCount = Utils.findRequiredViewAsType(source, R.id.demandQueCount, "field 'mDemandQueCount'", TextView.class);
    target.mDemandQueRate = Utils.findRequiredViewAsType(source, R.id.demandQueRate, "field 'mDemandQueRate'", TextView.class);
    target.mDemandCount = Utils.findRequiredViewAsType(source, R.id.demandCount, "field 'mDemandCount'", TextView.class);
    target.mTotalQueCount = Utils.findRequiredViewAsType(source, R.id.totalQueCount, "field 'mTotalQueCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCommentedQueCount = null;
    target.mCommentedQueRate = null;
    target.mCommentedCount = null;
    target.mDemandQueCount = null;
    target.mDemandQueRate = null;
    target.mDemandCount = null;
    // Each field is nulled so the fragment holds no views after its layout is torn down.
    target.mTotalQueCount = null;

    // Clearing target is what makes a repeated unbind detectable above.
    this.target = null;
  }
}
