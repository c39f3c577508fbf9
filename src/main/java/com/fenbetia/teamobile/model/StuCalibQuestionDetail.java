/*
 * Per-question score record: the homework name, the question id, number and type, and three
 * floats. All are read-only here; comparing myScore with totalScore or classAvgScore is left to
 * callers.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * A question of one student's result (/homework/getStuQuestionAnswerResult): his score, the full score and
 * the class average.
 */
public class StuCalibQuestionDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String homeworkName;
    private String questionId;
    private String questionNumber;
    private String questionType;
    /**
     * The three scores are independent floats, and nothing checks that myScore stays within 0 and
     * totalScore.
     */
    private float totalScore;
    private float myScore;
    private float classAvgScore;

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public String getQuestionType() {
        return questionType;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public float getMyScore() {
        return myScore;
    }

    public float getClassAvgScore() {
        return classAvgScore;
    }
}
