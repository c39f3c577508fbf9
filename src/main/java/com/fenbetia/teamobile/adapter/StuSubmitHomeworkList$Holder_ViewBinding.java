/*
 * Binds the avatar, name, submit button, student number and notice text of a student row to a
 * StuSubmitHomeworkList.Holder. Each view is looked up by id in the source view, and the binding
 * fails if one is missing or of another type. unbind clears all five fields and the target.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.CircleImageView;
import com.fenbetia.teamobile.R;

public class StuSubmitHomeworkList$Holder_ViewBinding<T extends StuSubmitHomeworkList.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public StuSubmitHomeworkList$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.stuIcon = Utils.findRequiredViewAsType(source, R.id.stu_icon, "field 'stuIcon'", CircleImageView.class);
    target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    target.tvStuId = Utils.findRequiredViewAsType(source, R.id.tv_stu_id, "field 'tvStuId'", TextView.class);
    target.callMsg = Utils.findRequiredViewAsType(source, R.id.call_msg, "field 'callMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stuIcon = null;
    target.tvStuName = null;
    target.btSubmit = null;
    target.tvStuId = null;
    target.callMsg = null;

    this.target = null;
  }
}
