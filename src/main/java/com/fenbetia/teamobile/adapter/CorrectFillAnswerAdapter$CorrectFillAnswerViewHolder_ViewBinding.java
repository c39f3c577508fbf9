/*
 * Finds the answer image and its right/wrong badge in one row by id, stores them in the holder,
 * and nulls them on unbind; a missing id or a view of another type makes the lookup throw.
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

public class CorrectFillAnswerAdapter$CorrectFillAnswerViewHolder_ViewBinding<T extends CorrectFillAnswerAdapter.CorrectFillAnswerViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CorrectFillAnswerAdapter$CorrectFillAnswerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvFillImg = Utils.findRequiredViewAsType(source, R.id.iv_fill_img, "field 'mIvFillImg'", ImageView.class);
    target.mTvFillRight = Utils.findRequiredViewAsType(source, R.id.tv_fill_right, "field 'mTvFillRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind fails here since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvFillImg = null;
    target.mTvFillRight = null;

    this.target = null;
  }
}
