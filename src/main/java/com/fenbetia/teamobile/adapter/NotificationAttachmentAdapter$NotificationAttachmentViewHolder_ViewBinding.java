/*
 * Binds and releases the four views of an attachment row holder. The constructor looks each id up
 * in the row view, casts it to the field's widget type and stores it on the holder. unbind clears
 * those fields and the target reference, so the holder no longer keeps the views.
 */
package com.fenbetia.teamobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class NotificationAttachmentAdapter$NotificationAttachmentViewHolder_ViewBinding<T extends NotificationAttachmentAdapter.NotificationAttachmentViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public NotificationAttachmentAdapter$NotificationAttachmentViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id is missing from the inflated
        // row or has a different widget type, so a layout change must keep all four ids.
        target.mLlNotificationAttachmentLayout = Utils.findRequiredViewAsType(view, R.id.ll_notification_attachment_layout,
                "field 'mLlNotificationAttachmentLayout'", LinearLayout.class);
        target.mIvNotificationAttachmentIcon = Utils.findRequiredViewAsType(view, R.id.iv_notification_attachment_icon,
                "field 'mIvNotificationAttachmentIcon'", ImageView.class);
        target.mTvNotificationAttachmentName = Utils.findRequiredViewAsType(view, R.id.tv_notification_attachment_name,
                "field 'mTvNotificationAttachmentName'", TextView.class);
        target.mTvIndex = Utils.findRequiredViewAsType(view, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T t = this.target;
        // A second unbind call finds target already null and throws instead of quietly succeeding.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mLlNotificationAttachmentLayout = null;
            t.mIvNotificationAttachmentIcon = null;
            t.mTvNotificationAttachmentName = null;
            t.mTvIndex = null;
            target = null;
        }
    }
}
