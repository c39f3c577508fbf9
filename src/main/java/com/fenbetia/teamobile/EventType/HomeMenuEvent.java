/*
 * Immutable, serializable event: the drawable id is fixed at construction and only read afterwards
 * through getIconId.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Click on a home menu item, told apart by the item's icon (drawable id).
 */
public class HomeMenuEvent implements Serializable {
    private int iconId;

    public HomeMenuEvent(int iconId) {
        this.iconId = iconId;
    }

    public int getIconId() {
        return iconId;
    }
}
