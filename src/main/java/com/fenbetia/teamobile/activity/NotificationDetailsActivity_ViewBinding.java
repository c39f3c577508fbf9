/*
 * Wires the notification details screen's layout views into the activity's @BindView fields. It
 * makes two of them clickable: the back image and the favourite row, and both send taps to the
 * activity's onViewClick. Every lookup is a ButterKnife required lookup, which throws if the id is
 * missing from the layout or the view has the wrong type, so the layout must contain all of them.
 * Each clickable view is also kept in a field, so that unbind can detach its debounced listener.
 * unbind clears every field the constructor set, both listeners and target, in that order, and a
 * second call throws IllegalStateException.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.looedu.homework_lib.widget.CircleImageView;
import com.android.looedu.homework_lib.widget.richTextView.RichTextView;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.component.MyListView;

public class NotificationDetailsActivity_ViewBinding<T extends NotificationDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so unbind can remove its click listener.
   */
  private View view2131296760;

  /**
   * Holds the favourite row so unbind can remove its click listener.
   */
  private View view2131297130;

  @UiThread
  public NotificationDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // The back image and the favourite row share onViewClick, which picks the action by view id:
    // back closes the screen, and the favourite row calls the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast to their field's type.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mTvNotificationDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_details_title, "field 'mTvNotificationDetailsTitle'", TextView.class);
    target.mCivPublisherHeader = Utils.findRequiredViewAsType(source, R.id.civ_publisher_header, "field 'mCivPublisherHeader'", CircleImageView.class);
    target.mTvPublisherName = Utils.findRequiredViewAsType(source, R.id.tv_publisher_name, "field 'mTvPublisherName'", TextView.class);
    target.mTvPublisherDate = Utils.findRequiredViewAsType(source, R.id.tv_publisher_date, "field 'mTvPublisherDate'", TextView.class);
    target.mIvNotificationReadcountImg = Utils.findRequiredViewAsType(source, R.id.iv_notification_readcount_img, "field 'mIvNotificationReadcountImg'", ImageView.class);
    target.mTvNotificationReadcountTxt = Utils.findRequiredViewAsType(source, R.id.tv_notification_readcount_txt, "field 'mTvNotificationReadcountTxt'", TextView.class);
    target.mLlNotificationReadcount = Utils.findRequiredViewAsType(source, R.id.ll_notification_readcount, "field 'mLlNotificationReadcount'", LinearLayout.class);
    target.mIvNotificationCollectionImg = Utils.findRequiredViewAsType(source, R.id.iv_notification_collection_img, "field 'mIvNotificationCollectionImg'", ImageView.class);
    target.mTvNotificationCollectionTxt = Utils.findRequiredViewAsType(source, R.id.tv_notification_collection_txt, "field 'mTvNotificationCollectionTxt'", TextView.class);
    // The favourite row is both a bound field and a click source, so it takes the two-step
    // lookup-then-cast path that the back image uses.
    view = Utils.findRequiredView(source, R.id.ll_notification_collection, "field 'mLlNotificationCollection' and method 'onViewClick'");
    target.mLlNotificationCollection = Utils.castView(view, R.id.ll_notification_collection, "field 'mLlNotificationCollection'", LinearLayout.class);
    // Must be set here, because unbind calls setOnClickListener on this field without a null
    // check.
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each remaining view is bound the same way; the list view must be a MyListView and the
    // content view a RichTextView, or the cast fails.
    target.mRtvNotificationDetailContent = Utils.findRequiredViewAsType(source, R.id.rtv_notification_detail_content, "field 'mRtvNotificationDetailContent'", RichTextView.class);
    target.mLvNotificationAttachmentList = Utils.findRequiredViewAsType(source, R.id.lv_notification_attachment_list, "field 'mLvNotificationAttachmentList'", MyListView.class);
    target.mTvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'mTvGroupTitle'", TextView.class);
    target.mTvGroupNames = Utils.findRequiredViewAsType(source, R.id.tv_group_names, "field 'mTvGroupNames'", TextView.class);
    target.mActivityNotificationDetails = Utils.findRequiredViewAsType(source, R.id.activity_notification_details, "field 'mActivityNotificationDetails'", LinearLayout.class);
    target.mLlNotificationFooter = Utils.findRequiredViewAsType(source, R.id.ll_notification_footer, "field 'mLlNotificationFooter'", LinearLayout.class);
    target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only once unbind has already run, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the activity from using views that belong to a destroyed layout;
    // each one set in the constructor is cleared here.
    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mTvNotificationDetailsTitle = null;
    target.mCivPublisherHeader = null;
    target.mTvPublisherName = null;
    target.mTvPublisherDate = null;
    target.mIvNotificationReadcountImg = null;
    target.mTvNotificationReadcountTxt = null;
    target.mLlNotificationReadcount = null;
    target.mIvNotificationCollectionImg = null;
    target.mTvNotificationCollectionTxt = null;
    target.mLlNotificationCollection = null;
    target.mRtvNotificationDetailContent = null;
    target.mLvNotificationAttachmentList = null;
    target.mTvGroupTitle = null;
    target.mTvGroupNames = null;
    target.mActivityNotificationDetails = null;
    target.mLlNotificationFooter = null;
    target.mIvTitleRight = null;
    target.mWebView = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;

    // Clearing target is what makes the check at the top of unbind fail on a second call.
    this.target = null;
  }
}
