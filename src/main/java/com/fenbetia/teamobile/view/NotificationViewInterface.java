/*
 * Declares callbacks for a list of NotificationContentForWx items and an empty-state toggle, plus
 * a getter that returns the search string to the caller.
 */
package com.fenbetia.teamobile.view;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.NotificationContentForWx;

import java.util.List;

public interface NotificationViewInterface extends BaseViewInterface {


    void initTitlelBar();

    void updateNotificationList(List<NotificationContentForWx> refreshData);

    void showEmptyNotification(boolean b);

    String getSearchStr();
}
