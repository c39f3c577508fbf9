/*
 * Adds three per-question figures on top of the shared question model.
 */
package com.fenbetia.teamobile.model;

/**
 * A question of the result by question: QuestionExamPaperAndAnswerBase with the grade's score rate, the
 * difference of the class to it and the number of students who got no score.
 */
public class CorrectResultV2QueModeBean extends QuestionExamPaperAndAnswerBase {

    private static final long serialVersionUID = 1L;

    /**
     * A float rate; the class's own rate comes from the base class.
     */
    private float gradeScoreGotRate;
    private float scoreGotRateDiff;
    /**
     * A count of students, 0 by default when missing.
     */
    private int unAcquiredCount;

    public float getGradeScoreGotRate() {
        return gradeScoreGotRate;
    }

    public float getScoreGotRateDiff() {
        return scoreGotRateDiff;
    }

    public int getUnAcquiredCount() {
        return unAcquiredCount;
    }
}
