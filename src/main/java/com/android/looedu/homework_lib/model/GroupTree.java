package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A receiver group of a notification (NotificationPojo.groups); nothing of it is read.
 */
public class GroupTree implements Serializable {

    private static final long serialVersionUID = 1L;
}
