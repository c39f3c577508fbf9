package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Question counts and scores of a homework by kind.
 */
public class ExampaperAnswersheetAnalyzePojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private float totalQuestionCount;
    private float totalQuestionScore;
    private float objectiveQuestionCount;
    private float objectiveQuestionScore;
    private float subjectiveQuestionCount;
    private float subjectiveQuestionScore;
    private float blankQuestionCount;
    private float blankQuestionScore;

    public float getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public float getTotalQuestionScore() {
        return totalQuestionScore;
    }

    public float getObjectiveQuestionCount() {
        return objectiveQuestionCount;
    }

    public float getObjectiveQuestionScore() {
        return objectiveQuestionScore;
    }

    public float getSubjectiveQuestionCount() {
        return subjectiveQuestionCount;
    }

    public float getSubjectiveQuestionScore() {
        return subjectiveQuestionScore;
    }

    public float getBlankQuestionCount() {
        return blankQuestionCount;
    }

    public float getBlankQuestionScore() {
        return blankQuestionScore;
    }
}
