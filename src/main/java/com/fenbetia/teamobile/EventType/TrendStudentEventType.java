/*
 * Serializable trend event with two constructors that fill separate fields. The id form takes an
 * explicit type and leaves the three names null. The name form always sets type 2 and leaves the
 * three ids null. Receivers must pick ids or names according to getType; only the start and end
 * times are common to both.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Student score trend selection. type 1 (ids): load the trend; type 2 (names): show the title.
 */
public class TrendStudentEventType implements Serializable {
    private int type;
    private String classId;
    private String studentId;
    private String subjectId;
    private String className;
    private String studentName;
    private String subjectName;
    private String startTime;
    private String endTime;

    /**
     * The only way to set the class, student and subject ids; a caller passing type 1 here gets a
     * load request.
     */
    public TrendStudentEventType(String classId, String studentId, String subjectId, String startTime, String endTime, int type) {
        this.classId = classId;
        this.studentId = studentId;
        this.subjectId = subjectId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
    }

    /**
     * Always sets type 2, so getClassId, getStudentId and getSubjectId return null on such an
     * event.
     */
    public TrendStudentEventType(String className, String studentName, String subjectName, String startTime, String endTime) {
        this.className = className;
        this.studentName = studentName;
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

    public String getStudentId() {
        return studentId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getClassName() {
        return className;
    }

    public String getStudentName() {
        return studentName;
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
