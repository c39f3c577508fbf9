/*
 * Fills the message fragment's list and empty-text fields from the inflated layout, and sets them
 * back to null on unbind.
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

public class ExamReviewMessageFragment_ViewBinding<T extends ExamReviewMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ExamReviewMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so the
    // layout must hold both views.
    target.mStuMessage = Utils.findRequiredViewAsType(source, R.id.stuMessage, "field 'mStuMessage'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works only once; a second call throws IllegalStateException because target was
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStuMessage = null;
    target.mEmpty = null;

    this.target = null;
  }
}
