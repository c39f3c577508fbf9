/*
 * A student's remark tallies: name, number, good, bad and total counts, and the library Evaluate
 * entries. Every field except the list has a setter, so callers can adjust the tallies in place.
 */
package com.fenbetia.teamobile.model.remark;

import com.android.looedu.homework_lib.model.Evaluate;

import java.io.Serializable;
import java.util.List;

/**
 * Remarks a student got: praises, criticisms, all and by item.
 */
public class StudentRemarkInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String studentName;
    private String studentNum;
    private int goodCount;
    private int badCount;
    /**
     * Set on its own, so nothing keeps it equal to goodCount + badCount; for example, 3 and 2 need
     * not give 5 here.
     */
    private int totalCount;
    /**
     * Has no setter, so it keeps whatever list the object was filled with.
     */
    private List<Evaluate> evaluateList;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public void setBadCount(int badCount) {
        this.badCount = badCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<Evaluate> getEvaluateList() {
        return evaluateList;
    }
}
