/*
 * Holds one class of the teacher as read-only values: ids, name, code, type, grade and owner.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * A class of the teacher; classType 2 marks a class of the kind ClassSelecter treats apart.
 */
public class ClassPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String classId;
    private String className;
    private String classCode;
    /**
     * An int code; 0 when missing, so only an explicit 2 triggers the separate handling.
     */
    private int classType;
    /**
     * Kept as an id string; the grade name is not stored here.
     */
    private String gradeId;
    private String userId;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassCode() {
        return classCode;
    }

    public int getClassType() {
        return classType;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getUserId() {
        return userId;
    }
}
