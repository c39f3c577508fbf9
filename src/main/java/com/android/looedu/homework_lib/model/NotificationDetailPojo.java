/*
 * Pairs one notification with the list of groups it targets. Both are filled only by parsing and
 * stay null if the answer lacks them.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /notification/detail: the notification and the groups it was sent to.
 */
public class NotificationDetailPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private NotificationContentForWx notificationContent;
    private List<BaseGroupPojo> groups;

    public NotificationContentForWx getNotificationContent() {
        return notificationContent;
    }

    public List<BaseGroupPojo> getGroups() {
        return groups;
    }
}
