/*
 * Binds the three views of a left-list row holder to its fields by id, and clears them again on
 * unbind.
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

public class CorrectResultV2QueLeftAdapter$Holder_ViewBinding<T extends CorrectResultV2QueLeftAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public CorrectResultV2QueLeftAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, naming the field in
    // the message.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mQueNum = Utils.findRequiredViewAsType(source, R.id.que_num, "field 'mQueNum'", TextView.class);
    target.mQueType = Utils.findRequiredViewAsType(source, R.id.que_type, "field 'mQueType'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;
    target.mQueNum = null;
    target.mQueType = null;

    this.target = null;
  }
}
