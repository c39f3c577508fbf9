/*
 * Puts the answer image view and its container onto a ReportSubjectiveImgAdapter view holder by
 * id. On unbind it clears both fields and the target, so unbinding twice throws
 * IllegalStateException.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class ReportSubjectiveImgAdapter$ImgViewHolder_ViewBinding<T extends ReportSubjectiveImgAdapter.ImgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReportSubjectiveImgAdapter$ImgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookup fails if the row lacks the id or the view is not the given class.
    target.mIvAnswerImg = Utils.findRequiredViewAsType(source, R.id.iv_answer_img, "field 'mIvAnswerImg'", ImageView.class);
    target.mRlAnswerContent = Utils.findRequiredViewAsType(source, R.id.rl_answer_content, "field 'mRlAnswerContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAnswerImg = null;
    target.mRlAnswerContent = null;

    this.target = null;
  }
}
