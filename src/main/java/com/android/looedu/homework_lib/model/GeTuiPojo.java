package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Payload of a push message: {"type":1,"contentId":"<notification id>"}.
 */
public class GeTuiPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String contentId;

    public GeTuiPojo(int type, String contentId) {
        this.type = type;
        this.contentId = contentId;
    }

    public int getType() {
        return type;
    }

    public String getContentId() {
        return contentId;
    }
}
