/*
 * Records one submission of a homework page image by a student within a homework class, together
 * with the checked image, a text comment and two scores. It is a plain holder: fields are set
 * through setters after the default constructor, and nothing here validates them or links them to
 * each other.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

public class HomeworkAllPicSubmitRecord implements Serializable {

    private String recordId;

    private String homeworkClassId;

    private String studentId;

    private int type; // 预留类型 主观题还是客观题

    private String paperUrl;

    private String checkPaperUrl;

    private String commentText;

    /**
     * Grade constants with the values -1, 0, 2 and 3; this class does not use them itself, and the
     * score fields below hold any int they are given.
     */
    public static final int NONE = -1;
    public static final int BAD = 0;
    public static final int MIDDLE = 2;
    public static final int GOOD = 3;

    private int index; // 修正第index页

    /**
     * Both scores start at -1, the same value as NONE, so a record whose score was never set reads
     * back as NONE; all other fields start as null or 0.
     */
    private int paperScore = -1;

    private int finishScore = -1;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPaperUrl() {
        return paperUrl;
    }

    public void setPaperUrl(String paperUrl) {
        this.paperUrl = paperUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(int paperScore) {
        this.paperScore = paperScore;
    }

    public int getFinishScore() {
        return finishScore;
    }

    public void setFinishScore(int finishScore) {
        this.finishScore = finishScore;
    }

    public String getCheckPaperUrl() {
        return checkPaperUrl;
    }

    public void setCheckPaperUrl(String checkPaperUrl) {
        this.checkPaperUrl = checkPaperUrl;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }
}
