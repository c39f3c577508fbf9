/*
 * Connects the attachment row holder's view fields to the views of an inflated row and later
 * releases them. The constructor looks up each view by id and stores it on the holder. unbind
 * clears those fields and then the stored target, so it can succeed only once.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class NomalAttachmentAdapter$AttachmentViewHolder_ViewBinding<T extends NomalAttachmentAdapter.AttachmentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NomalAttachmentAdapter$AttachmentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view is
    // not of the given type.
    target.mTvHomeworkAttachmentIndex = Utils.findRequiredViewAsType(source, R.id.tv_homework_attachment_index, "field 'mTvHomeworkAttachmentIndex'", TextView.class);
    // The divider needs no cast, so it is looked up as a plain View.
    target.mVHomeworkAttachmentDivider = Utils.findRequiredView(source, R.id.v_homework_attachment_divider, "field 'mVHomeworkAttachmentDivider'");
    target.mIvHomeworkAttachmentIcon = Utils.findRequiredViewAsType(source, R.id.iv_homework_attachment_icon, "field 'mIvHomeworkAttachmentIcon'", ImageView.class);
    target.mTvHomeworkAttachmentName = Utils.findRequiredViewAsType(source, R.id.tv_homework_attachment_name, "field 'mTvHomeworkAttachmentName'", TextView.class);
    target.mBtnHomeworkAttachmentDownload = Utils.findRequiredViewAsType(source, R.id.btn_homework_attachment_download, "field 'mBtnHomeworkAttachmentDownload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHomeworkAttachmentIndex = null;
    target.mVHomeworkAttachmentDivider = null;
    target.mIvHomeworkAttachmentIcon = null;
    target.mTvHomeworkAttachmentName = null;
    target.mBtnHomeworkAttachmentDownload = null;

    this.target = null;
  }
}
