/*
 * Binds the six views of a right-list row holder to its fields by id, with every lookup required,
 * and sets them all to null on unbind so the holder no longer refers to them.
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

public class CorrectResultV2QueRightAdapter$Holder_ViewBinding<T extends CorrectResultV2QueRightAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public CorrectResultV2QueRightAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the requested class, makes the lookup throw with the
    // field named in its message.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mAnswerCount = Utils.findRequiredViewAsType(source, R.id.answer_count, "field 'mAnswerCount'", TextView.class);
    target.mUnsubmitCount = Utils.findRequiredViewAsType(source, R.id.unsubmit_count, "field 'mUnsubmitCount'", TextView.class);
    target.mClassRate = Utils.findRequiredViewAsType(source, R.id.class_rate, "field 'mClassRate'", TextView.class);
    target.mGradeRate = Utils.findRequiredViewAsType(source, R.id.grade_rate, "field 'mGradeRate'", TextView.class);
    target.mAvgDiff = Utils.findRequiredViewAsType(source, R.id.avg_diff, "field 'mAvgDiff'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mAnswerCount = null;
    target.mUnsubmitCount = null;
    target.mClassRate = null;
    target.mGradeRate = null;
    target.mAvgDiff = null;

    this.target = null;
  }
}
