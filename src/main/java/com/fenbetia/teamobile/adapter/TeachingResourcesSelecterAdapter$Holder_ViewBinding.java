/*
 * Finds the single CheckedTextView of a selector row by id and stores it in the holder. unbind()
 * clears it, and a second unbind() throws.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class TeachingResourcesSelecterAdapter$Holder_ViewBinding<T extends TeachingResourcesSelecterAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public TeachingResourcesSelecterAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife throws if the row has no such id or the view is not a CheckedTextView.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;

    this.target = null;
  }
}
