/*
 * Immutable, serializable event with two constructors. The one-argument form leaves title and
 * targetUrl null, while the three-argument form supplies both for a page to open.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Click on a home banner. type 1: a promotion page (title, targetUrl), type 2: the increase
 * training paper.
 */
public class HomeAdEvent implements Serializable {
    private int type;
    private String title;
    private String targetUrl;

    public HomeAdEvent(int type) {
        this.type = type;
    }

    public HomeAdEvent(int type, String title, String targetUrl) {
        this.type = type;
        this.title = title;
        this.targetUrl = targetUrl;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
