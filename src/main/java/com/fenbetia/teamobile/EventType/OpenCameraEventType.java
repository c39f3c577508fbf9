/*
 * Immutable, serializable event carrying one page number, set at construction and read through
 * getPage.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Asks to photograph the answer sheet page page (1-based).
 */
public class OpenCameraEventType implements Serializable {
    private int page;

    public OpenCameraEventType(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
