/*
 * Binds the dot image and content text of a remark row to a StuRemarkDialogAdapter.Holder by view
 * id, failing if either view is missing or of another type. unbind sets both fields and the target
 * back to null.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class StuRemarkDialogAdapter$Holder_ViewBinding<T extends StuRemarkDialogAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public StuRemarkDialogAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'mIvPoint'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPoint = null;
    target.mTvContent = null;

    this.target = null;
  }
}
