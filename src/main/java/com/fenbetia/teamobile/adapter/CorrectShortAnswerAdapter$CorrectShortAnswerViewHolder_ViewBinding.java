/*
 * Butter Knife view binding for the short-answer row holder: the constructor looks up the page
 * image and the drawing overlay in the item view and stores them in the holder, and unbind clears
 * them again.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.DrawPathView;

public class CorrectShortAnswerAdapter$CorrectShortAnswerViewHolder_ViewBinding<T extends CorrectShortAnswerAdapter.CorrectShortAnswerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CorrectShortAnswerAdapter$CorrectShortAnswerViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.mIvShortImg = Utils.findRequiredViewAsType(source, R.id.iv_short_img, "field 'mIvShortImg'", ImageView.class);
    target.mDpvCover = Utils.findRequiredViewAsType(source, R.id.dpv_cover, "field 'mDpvCover'", DrawPathView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvShortImg = null;
    target.mDpvCover = null;

    this.target = null;
  }
}
