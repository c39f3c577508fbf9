/*
 * Immutable, serializable event whose constructor takes all four values at once. With no setters,
 * a receiver reads exactly the values given when the event was posted.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Click on a knowledge point's class rate. type 1: open the class analysis of that point.
 */
public class KnowledgeEvent implements Serializable {
    private int type;
    private String categoryId;
    private String categoryName;
    /**
     * Kept as the String passed in; nothing here parses it into a number.
     */
    private String classRate;

    public KnowledgeEvent(int type, String categoryId, String categoryName, String classRate) {
        this.type = type;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.classRate = classRate;
    }

    public int getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getClassRate() {
        return classRate;
    }
}
