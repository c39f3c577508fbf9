package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * An attachment as shown on the notification detail screen.
 */
public class InformationAttachment implements Serializable {

    private static final long serialVersionUID = 1L;

    private String attachmentId;
    private String attachmentName;
    private String attachmentUrl;

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }
}
