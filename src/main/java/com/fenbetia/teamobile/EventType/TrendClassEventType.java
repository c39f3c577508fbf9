/*
 * Serializable trend event with two constructors that fill separate fields. The id form takes an
 * explicit type and leaves both names null. The name form always sets type 2 and leaves both ids
 * null. Receivers must therefore read ids or names according to getType.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Class score trend selection. type 1 (ids): load the trend; type 2 (names): show the title.
 */
public class TrendClassEventType implements Serializable {
    private int type;
    private String classId;
    private String subjectId;
    private String className;
    private String subjectName;
    private String startTime;
    private String endTime;

    /**
     * classId and subjectId are filled only here; the dates are shared with the name form.
     */
    public TrendClassEventType(String classId, String subjectId, String startTime, String endTime, int type) {
        this.classId = classId;
        this.subjectId = subjectId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    /**
     * Type is hard-coded to 2, so this form can never yield a type 1 load request, and getClassId
     * and getSubjectId return null.
     */
    public TrendClassEventType(String className, String subjectName, String startTime, String endTime) {
        this.className = className;
        this.subjectName = subjectName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = 2;
    }

    public int getType() {
        return type;
    }

    public String getClassId() {
        return classId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getClassName() {
        return className;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
