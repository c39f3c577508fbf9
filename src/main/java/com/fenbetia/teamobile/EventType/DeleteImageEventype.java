/*
 * Immutable, serializable event: the type and postion are both fixed in the constructor and
 * exposed only through getters, so a receiver cannot alter a posted request.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Asks to delete a picked answer image. type 1: one image at postion, type 2: the pager item at
 * postion.
 */
public class DeleteImageEventype implements Serializable {
    private int type;
    private int postion;

    public DeleteImageEventype(int type, int postion) {
        this.type = type;
        this.postion = postion;
    }

    public int getType() {
        return type;
    }

    public int getPostion() {
        return postion;
    }
}
