/*
 * Holds the ButterKnife view binding for SelectSubjectAdapter.Holder: the constructor finds the
 * tv_content CheckedTextView in the item view and stores it in the holder, and unbind clears that
 * field again.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SelectSubjectAdapter$Holder_ViewBinding<T extends SelectSubjectAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectSubjectAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", CheckedTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;

    this.target = null;
  }
}
