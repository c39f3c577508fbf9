/*
 * Read-only attachment record holding an id, a file name and a download URL, each a String filled
 * only by parsing.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * An attachment of a notification.
 */
public class NAttachment implements Serializable {

    private static final long serialVersionUID = 1L;

    private String attachmentId;
    private String attachmentName;
    private String attachmentUrl;

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }
}
