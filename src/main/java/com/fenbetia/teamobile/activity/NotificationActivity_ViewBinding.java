/*
 * Wires the notification list screen's layout views into the activity's fields and sends taps on
 * the back image and the search text to the activity's onViewClick. The constructor looks up each
 * view by id with ButterKnife's required lookups, which throw if a view is missing or has the
 * wrong type. It keeps the two clickable views in fields so that unbind can later remove their
 * debounced click listeners. unbind nulls every bound field, detaches both listeners and clears
 * target, so a second call throws IllegalStateException.
 */
package com.fenbetia.teamobile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbetia.teamobile.R;

public class NotificationActivity_ViewBinding<T extends NotificationActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back image so unbind can detach its click listener; the constructor sets it before
   * any unbind.
   */
  private View view2131296760;

  /**
   * Holds the search text view, for the same reason as the back image.
   */
  private View view2131298121;

  @UiThread
  public NotificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_back_img, "field 'mIdBackImg' and method 'onViewClick'");
    target.mIdBackImg = Utils.castView(view, R.id.id_back_img, "field 'mIdBackImg'", ImageView.class);
    view2131296760 = view;
    // Forwards the tap to the activity's single onViewClick, which has to tell the back image and
    // the search text apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on, the views have no click handler, so each is only looked up and cast to its
    // field's type.
    target.mIdTitleTxt = Utils.findRequiredViewAsType(source, R.id.id_title_txt, "field 'mIdTitleTxt'", TextView.class);
    target.mIdTitleRightDesc = Utils.findRequiredViewAsType(source, R.id.id_title_right_desc, "field 'mIdTitleRightDesc'", TextView.class);
    target.mIdTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.id_title_right_btn, "field 'mIdTitleRightBtn'", Button.class);
    target.mEtNotificationSearch = Utils.findRequiredViewAsType(source, R.id.et_notification_search, "field 'mEtNotificationSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_notification_search, "field 'mTvNotificationSearch' and method 'onViewClick'");
    target.mTvNotificationSearch = Utils.castView(view, R.id.tv_notification_search, "field 'mTvNotificationSearch'", TextView.class);
    view2131298121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlNotificationSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_notification_search_container, "field 'mLlNotificationSearchContainer'", LinearLayout.class);
    target.mLvNotificationList = Utils.findRequiredViewAsType(source, R.id.lv_notification_list, "field 'mLvNotificationList'", ListView.class);
    target.mActivityNotification = Utils.findRequiredViewAsType(source, R.id.activity_notification, "field 'mActivityNotification'", LinearLayout.class);
    target.mTvEmptyDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_desc, "field 'mTvEmptyDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this stops the fields and listeners from
    // being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIdBackImg = null;
    target.mIdTitleTxt = null;
    target.mIdTitleRightDesc = null;
    target.mIdTitleRightBtn = null;
    target.mEtNotificationSearch = null;
    target.mTvNotificationSearch = null;
    target.mLlNotificationSearchContainer = null;
    target.mLvNotificationList = null;
    target.mActivityNotification = null;
    target.mTvEmptyDesc = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity, so a
    // view that outlives the binding can no longer call back into it.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131298121.setOnClickListener(null);
    view2131298121 = null;

    this.target = null;
  }
}
