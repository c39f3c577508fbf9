/*
 * Connects the student-row holder of CorrectResultV2StuAdapter to its layout views and later
 * releases them. The constructor looks up each view by id in the row layout and stores it in the
 * holder's fields. unbind clears those fields and the target. After unbind, a second call throws.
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

public class CorrectResultV2StuAdapter$Holder_ViewBinding<T extends CorrectResultV2StuAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public CorrectResultV2StuAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the field description if the id is absent or the
    // view has another type, so the layout must keep all five ids.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.mStuNameNum = Utils.findRequiredViewAsType(source, R.id.stu_name_num, "field 'mStuNameNum'", TextView.class);
    target.mUploadTime = Utils.findRequiredViewAsType(source, R.id.upload_time, "field 'mUploadTime'", TextView.class);
    target.mRightRate = Utils.findRequiredViewAsType(source, R.id.right_rate, "field 'mRightRate'", TextView.class);
    target.mCorrectStatus = Utils.findRequiredViewAsType(source, R.id.correct_status, "field 'mCorrectStatus'", TextView.class);
  }

  @Override
	@CallSuper
  public void unbind() {
    T target = this.target;
    // The target doubles as the "still bound" flag, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoot = null;
    target.mStuNameNum = null;
    target.mUploadTime = null;
    target.mRightRate = null;
    target.mCorrectStatus = null;

    // Dropping the target lets the holder be collected even if this binding object is still
    // referenced.
    this.target = null;
  }
}
