/*
 * Holds a teacher who can take over marking, with a selection flag and counts that can change on
 * the phone while the id and name stay fixed.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * A teacher who can take over marking, with the papers left to him. checked and orgTaskLeftNum are set on the phone.
 */
public class ContinueCorrectTeacher implements Serializable {

    private static final long serialVersionUID = 1L;

    private String teacherId;
    private String teacherName;
    /**
     * Has a setter, so it can hold a count changed on the phone rather than the one received.
     */
    private int taskLeftNum;
    /**
     * Set alongside taskLeftNum so that a second count can be kept next to the changed one.
     */
    private int orgTaskLeftNum;
    /**
     * Defaults to false, so a newly received teacher starts unselected.
     */
    private boolean checked;

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getTaskLeftNum() {
        return taskLeftNum;
    }

    public void setTaskLeftNum(int taskLeftNum) {
        this.taskLeftNum = taskLeftNum;
    }

    public void setOrgTaskLeftNum(int orgTaskLeftNum) {
        this.orgTaskLeftNum = orgTaskLeftNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
