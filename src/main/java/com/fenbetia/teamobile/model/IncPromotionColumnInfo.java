/*
 * Holds the title, count and update time of the strengthening-paper banner.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * The strengthening-paper banner of the home screen.
 */
public class IncPromotionColumnInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private int totalCount;
    /**
     * A string as received; it is not parsed here.
     */
    private String updateTime;

    public String getTitle() {
        return title;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
