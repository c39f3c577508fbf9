/*
 * Read-only answer of one student to one question: question id, index and number as strings, an
 * int order, the answer text, an int right flag, a float score and an int tag.
 */
package com.fenbetia.teamobile.model.homeworkreport;

import java.io.Serializable;

/**
 * A student's answer to a question in the homework report.
 */
public class HomeworkStudentResultAnswer implements Serializable {

    private static final long serialVersionUID = 1L;

    private String questionId;
    private String questionIndex;
    private String questionNo;
    /**
     * The only numeric position field, so sorting answers is done on order rather than on the
     * string index or number.
     */
    private int order;
    private String answer;
    /**
     * Right is an int, not a boolean, so it can carry more than two states.
     */
    private int right;
    private float score;
    private int tag;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionIndex() {
        return questionIndex;
    }

    public String getQuestionNo() {
        return questionNo;
    }

    public int getOrder() {
        return order;
    }

    public String getAnswer() {
        return answer;
    }

    public int getRight() {
        return right;
    }

    public float getScore() {
        return score;
    }

    public int getTag() {
        return tag;
    }
}
