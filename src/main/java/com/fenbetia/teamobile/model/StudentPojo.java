/*
 * Read-only student id and name with a list of library SubjectPojo. Since the list is not
 * transient, serializing a student also writes each subject object.
 */
package com.fenbetia.teamobile.model;

import com.android.looedu.homework_lib.model.SubjectPojo;

import java.io.Serializable;
import java.util.List;

/**
 * A student with his subjects.
 */
public class StudentPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String studentId;
    private String stuName;
    private List<SubjectPojo> subjects;

    public String getStudentId() {
        return studentId;
    }

    public String getStuName() {
        return stuName;
    }

    public List<SubjectPojo> getSubjects() {
        return subjects;
    }
}
