/*
 * Serializable event that hands a received push message's content object to receivers through
 * getContent.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.GeTuiPojo;

import java.io.Serializable;

/**
 * A push message received from the push service, of the given type, with its content.
 */
public class GeTuiEventType implements Serializable {
    /**
     * Assigned once in the constructor and never replaced.
     */
    private GeTuiPojo content;

    public GeTuiEventType(int type, GeTuiPojo content) {
        this.content = content;
    }

    public GeTuiPojo getContent() {
        return content;
    }
}
