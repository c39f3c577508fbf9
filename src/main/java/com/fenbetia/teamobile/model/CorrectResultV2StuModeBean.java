/*
 * Holds one student's result for a corrected assignment as a plain mutable bean: identity and
 * avatar fields, submission state and time, score, correct rate and the per-question answers. It
 * stores and returns only what callers set, and no field is computed from another. It implements
 * Serializable, so the whole record can be passed or stored with Java serialization.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

public class CorrectResultV2StuModeBean implements Serializable{

    private String stuNum; // 学号
    private String stuName;
    private String headerImage;
    private String studentId;
    private String submitStatus; //提交状态
    /**
     * Both doubles start at 0.0 when never set, so this object alone cannot tell a missing score
     * apart from a real zero.
     */
    private double stuScoreGot; //作业得分
    private double correctRate; //正确率
    private String stuSubmitTime; //提交时间
    /**
     * Kept as one String rather than a list, so whoever reads it must parse any structure inside
     * it.
     */
    private String questionsWithKey; //答题情况列表

    public String getStuNum() {
        return stuNum;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public double getStuScoreGot() {
        return stuScoreGot;
    }

    public void setStuScoreGot(double stuScoreGot) {
        this.stuScoreGot = stuScoreGot;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    public String getStuSubmitTime() {
        return stuSubmitTime;
    }

    public void setStuSubmitTime(String stuSubmitTime) {
        this.stuSubmitTime = stuSubmitTime;
    }

    public String getQuestionsWithKey() {
        return questionsWithKey;
    }

    public void setQuestionsWithKey(String questionsWithKey) {
        this.questionsWithKey = questionsWithKey;
    }
}
