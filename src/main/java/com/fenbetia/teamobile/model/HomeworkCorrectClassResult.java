/*
 * Holds one question to correct and the class's answers to it, plus two values set on the phone.
 * Only stepScoreSet2 and correctMode have setters, so the received fields stay as they came.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * A question to correct with the answers of the class to it. stepScoreSet is the step scores set on the
 * question, stepScoreSet2 and correctMode are set on the phone.
 */
public class HomeworkCorrectClassResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String questionId;
    private String questionType;
    private String questionContent;
    private int order;
    /**
     * The question's key, kept as a string exactly as received.
     */
    private String key;
    private float totalScore;
    /**
     * Step scores are held as a single string and are not split here.
     */
    private String stepScoreSet;
    /**
     * Kept apart from stepScoreSet, so the received setting stays readable after a change on the
     * phone.
     */
    private String stepScoreSet2;
    /**
     * Defaults to false until the phone sets it.
     */
    private boolean correctMode;
    /**
     * One entry per student answer; null when the response omits the list.
     */
    private List<HomeworkAnswerSheetAnswerForTea> homeworkAnswerSheetAnswerPojoList;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public int getOrder() {
        return order;
    }

    public String getKey() {
        return key;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public String getStepScoreSet() {
        return stepScoreSet;
    }

    public String getStepScoreSet2() {
        return stepScoreSet2;
    }

    public void setStepScoreSet2(String stepScoreSet2) {
        this.stepScoreSet2 = stepScoreSet2;
    }

    public void setCorrectMode(boolean correctMode) {
        this.correctMode = correctMode;
    }

    public List<HomeworkAnswerSheetAnswerForTea> getHomeworkAnswerSheetAnswerPojoList() {
        return homeworkAnswerSheetAnswerPojoList;
    }
}
