/*
 * Finds the class-info and remark-count text views in a class row by id and stores them in the
 * holder. unbind() later clears both fields, and calling it a second time throws.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class TeacherRemarkClassAdapter$Holder_ViewBinding<T extends TeacherRemarkClassAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public TeacherRemarkClassAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws here if the row layout lacks either id or holds a view of another class.
    target.mTvClassInfo = Utils.findRequiredViewAsType(source, R.id.tv_class_info, "field 'mTvClassInfo'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvClassInfo = null;
    target.mTvRemark = null;

    this.target = null;
  }
}
