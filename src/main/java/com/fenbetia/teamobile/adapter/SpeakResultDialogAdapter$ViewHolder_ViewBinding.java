/*
 * Binds the four row views of the speak result list into a SpeakResultDialogAdapter.ViewHolder by
 * resource id, and clears them again on unbind. The constructor throws if a view is missing or has
 * another type, so the layout must contain all four ids.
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

public class SpeakResultDialogAdapter$ViewHolder_ViewBinding<T extends SpeakResultDialogAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpeakResultDialogAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvStuNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'tvStuNum'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTitle = null;
    target.tvStuNum = null;
    target.tvNum = null;
    target.tvScore = null;

    // Dropping the holder reference lets later calls detect the cleared state.
    this.target = null;
  }
}
