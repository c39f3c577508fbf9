/*
 * Option record with an id, full and simplified content, a right-answer flag and the selection
 * share. Only answer has a setter, so the key can be marked locally while the rest stays as
 * parsed.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * An option of an objective question; answer marks a right option, selectedRate is the share of students who chose it.
 */
public class OptionPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String content;
    private String simpleContent;
    /**
     * answer defaults to false, so an option that lacks the flag counts as wrong.
     */
    private boolean answer;
    private float selectedRate;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getSimpleContent() {
        return simpleContent;
    }

    public boolean isAnswer() {
        return answer;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public float getSelectedRate() {
        return selectedRate;
    }
}
