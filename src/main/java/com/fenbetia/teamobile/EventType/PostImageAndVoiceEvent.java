/*
 * Serializable event whose type and position are fixed at construction. currentCount is set
 * separately and stays 0 if the sender never calls setCurrentCount.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Click on a posted answer image slot. type 1: pick or retake a photo (position -1 for a new one,
 * currentCount images already there), type 3: edit the image at position.
 */
public class PostImageAndVoiceEvent implements Serializable {
    private int type;
    /**
     * -1 marks a new slot; any other value indexes an existing image.
     */
    private int position;
    private int currentCount;

    public PostImageAndVoiceEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }
}
