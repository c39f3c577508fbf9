/*
 * Carries a type and an image path fixed at construction; position is set separately and stays 0
 * until setPosition is called, which matters only for type 2.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Posted when a composed (drawn-on) image is saved. type 1: a new image, type 2: it replaces the
 * image at position.
 */
public class ComposeImgEventType implements Serializable {
    private int type;
    private String imgPath;
    private int position;

    public ComposeImgEventType(int type, String imgPath) {
        this.type = type;
        this.imgPath = imgPath;
    }

    public int getType() {
        return type;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
