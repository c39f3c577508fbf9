/*
 * Holds the ButterKnife view binding for SetRemarkInAdapter.Holder: the constructor finds the
 * remark CheckedTextView and puts it in the holder, and unbind sets that field back to null.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SetRemarkInAdapter$Holder_ViewBinding<T extends SetRemarkInAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public SetRemarkInAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", CheckedTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Once the target has been cleared, a further unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRemark = null;

    this.target = null;
  }
}
