/*
 * Wrapper around one list of notifications; the list is null if the answer omits it, so check it
 * before iterating.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /notification/list.
 */
public class WxNListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<NotificationContentForWx> notificationContentForWxList;

    public List<NotificationContentForWx> getNotificationContentForWxList() {
        return notificationContentForWxList;
    }
}
