/*
 * Serializable event fixed to one type at construction. questionId and studentId are set
 * afterwards and start null, so an event that needs neither id can be posted without setting them.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Exam correcting change. type 1: go to question questionId, type 2: go to student studentId,
 * type 3: clear the score board.
 */
public class ExamCorrectChangeEvent implements Serializable {
    /**
     * No setter exists, so the kind cannot change once posted.
     */
    private int type;
    private String questionId;
    private String studentId;

    public ExamCorrectChangeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }
}
