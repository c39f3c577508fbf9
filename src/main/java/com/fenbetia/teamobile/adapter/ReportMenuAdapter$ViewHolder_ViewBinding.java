/*
 * Copies the four row views of a report menu item into the holder's fields by resource id, and
 * clears them again. The constructor fills the fields and unbind empties them, so unbind works
 * once per binding.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ReportMenuAdapter$ViewHolder_ViewBinding<T extends ReportMenuAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportMenuAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if source lacks the id or the view
    // found is not of the given class.
    target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
    target.mTvQuestionScore = Utils.findRequiredViewAsType(source, R.id.tv_question_score, "field 'mTvQuestionScore'", TextView.class);
    target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvQuestionContent = null;
    target.mTvQuestionScore = null;
    target.mTvQuestionType = null;
    target.mLlContent = null;

    this.target = null;
  }
}
