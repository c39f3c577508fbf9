/*
 * Mutable record of one question's result for a student: id, title, an order text, a right flag, a
 * score and an int remarks value. Every field is written through setters, and the title can be set
 * but has no getter here.
 */
package com.fenbetia.teamobile.model;

/**
 * A question of one student on the N2 pen detail screen. remarks: bits 0-4 the remark stamps, bit 5 a best answer.
 */
public class N2PenQuestionDetailItemBean {

    private String questionId;
    private String questionTitle;
    /**
     * The field name oder is kept as it stands, and its getter and setter use the same spelling.
     */
    private String oder;
    private int isRight;
    private float score;
    /**
     * Stored as a plain int; this class does no bit masking itself, so any split into flags is
     * done by callers.
     */
    private int remarks;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public String getOder() {
        return oder;
    }

    public void setOder(String oder) {
        this.oder = oder;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getRemarks() {
        return remarks;
    }

    public void setRemarks(int remarks) {
        this.remarks = remarks;
    }
}
