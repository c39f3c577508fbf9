/*
 * Connects the fragment's comment list and empty message fields to views in the given layout.
 * unbind clears both fields and the target. A second call throws because the target is already
 * null.
 */
package com.fenbetia.teamobile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ExamReviewCommentFragment_ViewBinding<T extends ExamReviewCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExamReviewCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTeaComment = Utils.findRequiredViewAsType(source, R.id.teaComment, "field 'mTeaComment'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTeaComment = null;
    target.mEmpty = null;

    this.target = null;
  }
}
