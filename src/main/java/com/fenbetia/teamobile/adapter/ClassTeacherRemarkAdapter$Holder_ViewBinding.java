/*
 * Finds the five text views of a student remark row by resource id and stores them in the given
 * holder's fields. unbind() clears those fields and drops the holder, and a second call throws.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ClassTeacherRemarkAdapter$Holder_ViewBinding<T extends ClassTeacherRemarkAdapter.Holder> implements Unbinder {
  /**
   * Null once unbound, which is what the guard in unbind() checks.
   */
  protected T target;

  @UiThread
  public ClassTeacherRemarkAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type;
    // the quoted field name goes into the error.
    target.mTvStuNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'mTvStuNum'", TextView.class);
    target.mTvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'mTvStuName'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvPositiveCount = Utils.findRequiredViewAsType(source, R.id.tv_positive_count, "field 'mTvPositiveCount'", TextView.class);
    target.mTvNegativeCount = Utils.findRequiredViewAsType(source, R.id.tv_negative_count, "field 'mTvNegativeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStuNum = null;
    target.mTvStuName = null;
    target.mTvTotalCount = null;
    target.mTvPositiveCount = null;
    target.mTvNegativeCount = null;

    this.target = null;
  }
}
