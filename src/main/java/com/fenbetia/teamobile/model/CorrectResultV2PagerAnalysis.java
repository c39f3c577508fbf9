/*
 * Holds a paper's split into three question kinds: objective, fill-in-the-blank and all other
 * questions. Each kind has four values: how many questions, the share of that count, their total
 * score and the share of that score. Counts are ints and scores floats, but both shares come as
 * strings, so they keep whatever format the response used.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * Paper analysis of a homework by question kind: count, score and their shares (/homeworkStatistic/getHomeworkAnalyse).
 */
public class CorrectResultV2PagerAnalysis implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Objective questions: count, count share, score, score share.
     */
    private int objectiveQuestionNum;
    private String objectiveQuestionNumRate;
    private float objectiveQuestionScore;
    private String objectiveQuestionScoreRate;
    /**
     * Fill-in-the-blank questions, stored in the same four-value shape as the objective ones.
     */
    private int blankQuestionNum;
    private String blankQuestionNumRate;
    private float blankQuestionScore;
    private String blankQuestionScoreRate;
    /**
     * All remaining questions, so the three groups together cover the whole paper.
     */
    private int otherQuestionNum;
    private String otherQuestionNumRate;
    private float otherQuestionScore;
    private String otherQuestionScoreRate;

    public int getObjectiveQuestionNum() {
        return objectiveQuestionNum;
    }

    public String getObjectiveQuestionNumRate() {
        return objectiveQuestionNumRate;
    }

    public float getObjectiveQuestionScore() {
        return objectiveQuestionScore;
    }

    public String getObjectiveQuestionScoreRate() {
        return objectiveQuestionScoreRate;
    }

    public int getBlankQuestionNum() {
        return blankQuestionNum;
    }

    public String getBlankQuestionNumRate() {
        return blankQuestionNumRate;
    }

    public float getBlankQuestionScore() {
        return blankQuestionScore;
    }

    public String getBlankQuestionScoreRate() {
        return blankQuestionScoreRate;
    }

    public int getOtherQuestionNum() {
        return otherQuestionNum;
    }

    public String getOtherQuestionNumRate() {
        return otherQuestionNumRate;
    }

    public float getOtherQuestionScore() {
        return otherQuestionScore;
    }

    public String getOtherQuestionScoreRate() {
        return otherQuestionScoreRate;
    }
}
