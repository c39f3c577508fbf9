/*
 * Wires a SelectGradeAdapter.Holder to its row view by looking up the tv_content CheckedTextView
 * into mTvContent. unbind() later nulls that field and drops the target, after which the binding
 * cannot be reused.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class SelectGradeAdapter$Holder_ViewBinding<T extends SelectGradeAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectGradeAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws when tv_content is absent or of another type, so the row layout must
    // provide it.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;

    this.target = null;
  }
}
