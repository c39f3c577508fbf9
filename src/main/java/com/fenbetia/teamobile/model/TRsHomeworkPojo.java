/*
 * Read-only summary of a homework: id and name, creator, creation date, grade, subject, term and
 * tag, the submit count, and a count and score for each of three kinds of question.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * A homework of the teaching resources of a chapter.
 */
public class TRsHomeworkPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String homeworkId;
    private String homeworkName;
    private String creatorName;
    /**
     * The date is kept as the text it arrived as; this class neither parses nor checks it.
     */
    private String createDate;
    private String gradeName;
    private String subjectName;
    private String term;
    private String tagName;
    /**
     * Number of submissions as an int; no link to any class size is kept here.
     */
    private int submitCount;
    /**
     * Counts and scores come in pairs for objective, blank and other questions. Nothing here sums
     * them; a caller wanting the full score adds the three scores, for example 10 + 20 + 70 = 100.
     */
    private int objectiveQuestionNum;
    private float objectiveQuestionScore;
    private int blankQuestionNum;
    private float blankQuestionScore;
    private int otherQuestionNum;
    private float otherQuestionScore;

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTerm() {
        return term;
    }

    public String getTagName() {
        return tagName;
    }

    public int getSubmitCount() {
        return submitCount;
    }

    public int getObjectiveQuestionNum() {
        return objectiveQuestionNum;
    }

    public float getObjectiveQuestionScore() {
        return objectiveQuestionScore;
    }

    public int getBlankQuestionNum() {
        return blankQuestionNum;
    }

    public float getBlankQuestionScore() {
        return blankQuestionScore;
    }

    public int getOtherQuestionNum() {
        return otherQuestionNum;
    }

    public float getOtherQuestionScore() {
        return otherQuestionScore;
    }
}
