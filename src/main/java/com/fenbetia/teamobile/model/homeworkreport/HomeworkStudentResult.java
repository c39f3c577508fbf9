/*
 * Read-only student name and number with that student's answers. The answer list is serialized
 * along with the student.
 */
package com.fenbetia.teamobile.model.homeworkreport;

import java.io.Serializable;
import java.util.List;

/**
 * A student with his answers in the homework report.
 */
public class HomeworkStudentResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String studentName;
    private String studentNo;
    /**
     * Stays null unless the object is filled from data, since nothing here assigns it.
     */
    private List<HomeworkStudentResultAnswer> answers;

    public String getStudentName() {
        return studentName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public List<HomeworkStudentResultAnswer> getAnswers() {
        return answers;
    }
}
