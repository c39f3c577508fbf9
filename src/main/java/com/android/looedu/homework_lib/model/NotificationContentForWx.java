/*
 * Notification record used by both the list and the detail answers, carrying content, author,
 * counts and attachments. Every field is read-only except favoriteFlag, which has a setter so the
 * app can change it locally without parsing the answer again.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A notification of the school (/notification/list, /notification/detail); favoriteFlag is 1 when collected.
 */
public class NotificationContentForWx implements Serializable {

    private static final long serialVersionUID = 1L;

    private String notificationId;
    private String title;
    private String content;
    private String imgUrl;
    /**
     * createDate is a java.util.Date, so the parser must understand the server's date format;
     * fDateString carries separate text.
     */
    private Date createDate;
    private String createUserId;
    private String createUserName;
    private String createUserImageUrl;
    /**
     * readCount and favoriteFlag are ints that stay 0 when absent, and a favoriteFlag of 0 reads
     * as not collected.
     */
    private int readCount;
    private int favoriteFlag;
    private String fDateString;
    /**
     * attachments may be null when none are sent, so iterate only after a null check.
     */
    private List<NAttachment> attachments;

    public String getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateUserImageUrl() {
        return createUserImageUrl;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getFavoriteFlag() {
        return favoriteFlag;
    }

    public void setFavoriteFlag(int favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public String getfDateString() {
        return fDateString;
    }

    public List<NAttachment> getAttachments() {
        return attachments;
    }
}
