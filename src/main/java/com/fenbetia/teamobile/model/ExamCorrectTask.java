/*
 * Holds one exam the teacher marks, with read-only descriptive strings and integer progress
 * counts.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * An exam the teacher marks; status 3 means marking has closed.
 */
public class ExamCorrectTask implements Serializable {

    private static final long serialVersionUID = 1L;

    private String homeworkId;
    private String homeworkName;
    private String gradeName;
    private String term;
    private String subjectName;
    private String type;
    private String testTime;
    /**
     * A text marking state, kept apart from the numeric status below.
     */
    private String correctState;
    /**
     * Only the value 3 is given a meaning: closed.
     */
    private int status;
    /**
     * With totalCount this gives progress, for example 30 of 45 papers submitted.
     */
    private int submitCount;
    private int totalCount;

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getTerm() {
        return term;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getType() {
        return type;
    }

    public String getTestTime() {
        return testTime;
    }

    public String getCorrectState() {
        return correctState;
    }

    public int getStatus() {
        return status;
    }

    public int getSubmitCount() {
        return submitCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
