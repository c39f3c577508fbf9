/*
 * Wraps a list of StudentHomeworkScore under data. Nothing in this class assigns the list, so it
 * stays null unless the object is filled from data.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the student trend call (/homework/getHomeworkStudentScoreGotSummary).
 */
public class StuFetchResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<StudentHomeworkScore> data;

    public List<StudentHomeworkScore> getData() {
        return data;
    }
}
