/*
 * Holds the average scores and their differences as parallel string lists.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * Average score and difference to the class (or grade) for all, the top 80% and the top 60% of the students.
 */
public class CorrectResultV2Diff implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Strings, so callers must parse them before doing arithmetic; null when the field is missing.
     */
    private List<String> avgScore;
    private List<String> diffScore;

    public List<String> getAvgScore() {
        return avgScore;
    }

    public List<String> getDiffScore() {
        return diffScore;
    }
}
