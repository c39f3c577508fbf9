/*
 * Connects the five text views of a per-question score row to its holder by id, and clears them
 * again on unbind. A second unbind throws, because the stored holder is nulled after the first
 * call.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class EveryStuCalibDetailAdapter$Holder_ViewBinding<T extends EveryStuCalibDetailAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public EveryStuCalibDetailAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row or the view found there is not
    // a TextView.
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
    target.mTvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'mTvTotalScore'", TextView.class);
    target.mTvAvgScore = Utils.findRequiredViewAsType(source, R.id.tv_avg_score, "field 'mTvAvgScore'", TextView.class);
    target.mTvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'mTvMyScore'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvIndex = null;
    target.mTvQuestionType = null;
    target.mTvTotalScore = null;
    target.mTvAvgScore = null;
    target.mTvMyScore = null;

    // Dropping the holder here is what makes the null check above reject repeat calls.
    this.target = null;
  }
}
