/*
 * Connects the attachment row holder's five view fields to the children of its row view by id, and
 * clears them again later. The constructor looks up each child in the source view and uses the
 * quoted field name in the error if a view is missing or has the wrong type. unbind nulls the same
 * fields and drops the held holder.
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

public class ListenerAttachmentAdapter$AttachmentViewHolder_ViewBinding<T extends com.fenbetia.teamobile.adapter.ListenerAttachmentAdapter.AttachmentViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListenerAttachmentAdapter$AttachmentViewHolder_ViewBinding(T target, View source) {
    // Kept so unbind can reach the same holder; it also marks the bindings as still live.
    this.target = target;

    target.mTvHomeworkAttachmentIndex = Utils.findRequiredViewAsType(source, R.id.tv_homework_attachment_index, "field 'mTvHomeworkAttachmentIndex'", TextView.class);
    target.mVHomeworkAttachmentDivider = Utils.findRequiredView(source, R.id.v_homework_attachment_divider, "field 'mVHomeworkAttachmentDivider'");
    target.mIvHomeworkAttachmentIcon = Utils.findRequiredViewAsType(source, R.id.iv_homework_attachment_icon, "field 'mIvHomeworkAttachmentIcon'", ImageView.class);
    target.mTvHomeworkAttachmentName = Utils.findRequiredViewAsType(source, R.id.tv_homework_attachment_name, "field 'mTvHomeworkAttachmentName'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvHomeworkAttachmentIndex = null;
    target.mVHomeworkAttachmentDivider = null;
    target.mIvHomeworkAttachmentIcon = null;
    target.mTvHomeworkAttachmentName = null;
    target.mIvPlay = null;

    this.target = null;
  }
}
