/*
 * Connects the notification row holder's eleven view fields to the views of an inflated row and
 * releases them again. The constructor looks up every field by id, checks its type and stores it
 * on the holder. unbind sets each field, and then the stored target, back to null. Because unbind
 * checks the target first, it can run only once per binding object; a second call throws.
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

import com.android.looedu.homework_lib.widget.CircleImageView;
import com.fenbetia.teamobile.R;

public class NotificationAdapter$NotificationItemViewHolder_ViewBinding<T extends NotificationAdapter.NotificationItemViewHolder> implements Unbinder {
  /**
   * Holder being filled; unbind nulls it, and that marks the binding as released.
   */
  protected T target;

  @UiThread
  public NotificationAdapter$NotificationItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mCivPublisherHeader = Utils.findRequiredViewAsType(source, R.id.civ_publisher_header, "field 'mCivPublisherHeader'", CircleImageView.class);
    target.mTvPublisherName = Utils.findRequiredViewAsType(source, R.id.tv_publisher_name, "field 'mTvPublisherName'", TextView.class);
    target.mTvPublisherDate = Utils.findRequiredViewAsType(source, R.id.tv_publisher_date, "field 'mTvPublisherDate'", TextView.class);
    target.mTvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'mTvNotificationTitle'", TextView.class);
    target.mIvNotificationReadcountImg = Utils.findRequiredViewAsType(source, R.id.iv_notification_readcount_img, "field 'mIvNotificationReadcountImg'", ImageView.class);
    target.mTvNotificationReadcountTxt = Utils.findRequiredViewAsType(source, R.id.tv_notification_readcount_txt, "field 'mTvNotificationReadcountTxt'", TextView.class);
    target.mLlNotificationReadcount = Utils.findRequiredViewAsType(source, R.id.ll_notification_readcount, "field 'mLlNotificationReadcount'", LinearLayout.class);
    target.mIvNotificationCollectionImg = Utils.findRequiredViewAsType(source, R.id.iv_notification_collection_img, "field 'mIvNotificationCollectionImg'", ImageView.class);
    target.mTvNotificationCollectionTxt = Utils.findRequiredViewAsType(source, R.id.tv_notification_collection_txt, "field 'mTvNotificationCollectionTxt'", TextView.class);
    target.mLlNotificationCollection = Utils.findRequiredViewAsType(source, R.id.ll_notification_collection, "field 'mLlNotificationCollection'", LinearLayout.class);
    // The row container is bound like the other views; NotificationAdapter uses it as the tap
    // target for a whole item.
    target.mLlNotificationItemLayout = Utils.findRequiredViewAsType(source, R.id.ll_notification_item_layout, "field 'mLlNotificationItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since by then the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivPublisherHeader = null;
    target.mTvPublisherName = null;
    target.mTvPublisherDate = null;
    target.mTvNotificationTitle = null;
    target.mIvNotificationReadcountImg = null;
    target.mTvNotificationReadcountTxt = null;
    target.mLlNotificationReadcount = null;
    target.mIvNotificationCollectionImg = null;
    target.mTvNotificationCollectionTxt = null;
    target.mLlNotificationCollection = null;
    target.mLlNotificationItemLayout = null;

    // Clearing the target last lets the guard above detect any later call.
    this.target = null;
  }
}
