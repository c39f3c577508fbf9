/*
 * Holds one student's remark counts for a homework, with ids and names as received.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * Remarks a student got in a homework: praises, criticisms and all.
 */
public class HomeworkEvaluate implements Serializable {

    private static final long serialVersionUID = 1L;

    private String studentId;
    private String studentName;
    private String studentNum;
    private int goodCount;
    private int badCount;
    /**
     * A separate field that is not computed from goodCount and badCount here, so it can include
     * remarks that are neither.
     */
    private int totalCount;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
