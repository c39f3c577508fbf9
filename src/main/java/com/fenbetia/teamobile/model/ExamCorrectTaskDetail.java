/*
 * Holds how far the marking of one exam question has got.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * Marking progress of one question of an exam.
 */
public class ExamCorrectTaskDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A string, so numbers such as sub-question labels keep their original form.
     */
    private String questionNumber;
    private String questionKind;
    private float totalScore;
    /**
     * Progress comes from the two counts: 12 of 40 finished is 30%; guard against a totalCount of
     * 0 before dividing.
     */
    private int finishCount;
    private int totalCount;

    public String getQuestionNumber() {
        return questionNumber;
    }

    public String getQuestionKind() {
        return questionKind;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
