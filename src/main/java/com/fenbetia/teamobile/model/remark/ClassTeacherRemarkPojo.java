/*
 * Read-only class name, student count and remark count, with one StudentRemarkInfo per student.
 * evaluateCount is stored on its own and is not summed from the list.
 */
package com.fenbetia.teamobile.model.remark;

import java.io.Serializable;
import java.util.List;

/**
 * Remarks of a class by student.
 */
public class ClassTeacherRemarkPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String className;
    private int studentCount;
    private int evaluateCount;
    private List<StudentRemarkInfo> studentList;

    public String getClassName() {
        return className;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public List<StudentRemarkInfo> getStudentList() {
        return studentList;
    }
}
