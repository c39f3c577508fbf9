/*
 * The three ids are set only by the constructor and read back through getters. All three are
 * strings, so order is not parsed as a number here, and null ids pass through unchanged.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Posted when a question is picked from a question list or report menu: the parent question id,
 * the sub question id and the question's order.
 */
public class CorrectQuestionListEventType implements Serializable {
    private String parentId;
    private String subId;
    private String order;

    public CorrectQuestionListEventType(int type, String parentId, String subId, String order) {
        this.parentId = parentId;
        this.subId = subId;
        this.order = order;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSubId() {
        return subId;
    }

    public String getOrder() {
        return order;
    }
}
