/*
 * Holds one answer option's content and a string flag that marks it as right.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * 试题选项: an option of a question; isAnswer is "1" for a right option.
 */
public class ExamPaperQuestionOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private String optionContent;
    /**
     * A string, not a boolean: only "1" marks a right option, and null or any other value means
     * not right.
     */
    private String isAnswer;

    public String getOptionContent() {
        return optionContent;
    }

    public String getIsAnswer() {
        return isAnswer;
    }
}
