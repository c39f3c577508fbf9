/*
 * Attaches the three text views of a ClassKnowledgeAnalysisAdapter.Holder, found by id in the row
 * view, to the holder's fields, and unbind clears them again. Each lookup fails with the quoted
 * field name if the id is absent or the view has another type.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ClassKnowledgeAnalysisAdapter$Holder_ViewBinding<T extends ClassKnowledgeAnalysisAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassKnowledgeAnalysisAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvStuNameNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_name_num, "field 'mTvStuNameNum'", TextView.class);
    target.mTvKnowledgeRate = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_rate, "field 'mTvKnowledgeRate'", TextView.class);
    target.mTvScoreDiff = Utils.findRequiredViewAsType(source, R.id.tv_score_diff, "field 'mTvScoreDiff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The first call nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStuNameNum = null;
    target.mTvKnowledgeRate = null;
    target.mTvScoreDiff = null;

    this.target = null;
  }
}
