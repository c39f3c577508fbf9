/*
 * Connects the six views of one student remark row to the fields of DayReportReamrkAdapter.Holder,
 * and clears them in unbind. Each view is looked up by id in the row's root view. unbind nulls the
 * stored holder, so a second call fails.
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

public class DayReportReamrkAdapter$Holder_ViewBinding<T extends DayReportReamrkAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public DayReportReamrkAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, with the quoted field name in the message.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mStuNum = Utils.findRequiredViewAsType(source, R.id.stu_num, "field 'mStuNum'", TextView.class);
    target.mStuName = Utils.findRequiredViewAsType(source, R.id.stu_name, "field 'mStuName'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    target.mPos = Utils.findRequiredViewAsType(source, R.id.pos, "field 'mPos'", TextView.class);
    target.mNeg = Utils.findRequiredViewAsType(source, R.id.neg, "field 'mNeg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the row views be released while the holder object still exists.
    target.mContent = null;
    target.mStuNum = null;
    target.mStuName = null;
    target.mTotal = null;
    target.mPos = null;
    target.mNeg = null;

    this.target = null;
  }
}
