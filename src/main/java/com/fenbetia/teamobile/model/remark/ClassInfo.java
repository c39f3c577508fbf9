/*
 * Read-only class id and name with two ints, the number of students and a count. Nothing here
 * relates count to studentCount.
 */
package com.fenbetia.teamobile.model.remark;

import java.io.Serializable;

/**
 * A class with how many remarks it got.
 */
public class ClassInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String classId;
    private String className;
    private int studentCount;
    private int count;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public int getCount() {
        return count;
    }
}
