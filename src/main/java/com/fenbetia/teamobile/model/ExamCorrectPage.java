/*
 * Holds one page of students' answers to mark, together with a separate total count.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of answers to mark for a question.
 */
public class ExamCorrectPage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Held apart from data, so it need not equal data.size(); 0 when missing.
     */
    private int totalCount;
    private List<ExamCorrectStudent> data;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ExamCorrectStudent> getData() {
        return data;
    }
}
