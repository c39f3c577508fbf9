/*
 * Read-only result for a homework grouped by student: the subject name and one
 * StuExamPaperAndAnswerBase per student, in the order the list was given.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * Correction result of a homework by student.
 */
public class TeaExamPaperAndAnswerByStu implements Serializable {

    private static final long serialVersionUID = 1L;

    private String subjectName;
    private List<StuExamPaperAndAnswerBase> stuExamPaperAndAnswerList;

    public String getSubjectName() {
        return subjectName;
    }

    public List<StuExamPaperAndAnswerBase> getStuExamPaperAndAnswerList() {
        return stuExamPaperAndAnswerList;
    }
}
