/*
 * Serializable event whose only constructor fixes the type. Every other field starts null and is
 * filled through setters by the sender before posting. A receiver should read only the fields its
 * type value calls for, since unset ones stay null.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Correct-result click by student. type 0: a student row (student id, name, number, comment type,
 * status), type 1: one of the student's questions (question id).
 */
public class CorrectResultStuEvent implements Serializable {
    /**
     * Set once in the constructor and has no setter, so a posted event cannot change kind.
     */
    private int type;
    private String studentId;
    private String studentName;
    private String studentNum;
    private String commentType;
    private String status;
    /**
     * Null unless the sender calls setQuestionId, as a student-row event normally would not.
     */
    private String questionId;

    public CorrectResultStuEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
