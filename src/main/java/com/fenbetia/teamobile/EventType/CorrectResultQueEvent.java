/*
 * Wraps one question bean fixed at construction; getData returns that same object, so receivers
 * share the sender's instance rather than a copy.
 */
package com.fenbetia.teamobile.EventType;

import com.fenbetia.teamobile.model.CorrectResultV2QueModeBean;

import java.io.Serializable;

/**
 * Posted when a question of the correct-result question list is tapped; carries that question.
 */
public class CorrectResultQueEvent implements Serializable {
    private CorrectResultV2QueModeBean data;

    public CorrectResultQueEvent(int type, CorrectResultV2QueModeBean data) {
        this.data = data;
    }

    public CorrectResultV2QueModeBean getData() {
        return data;
    }
}
