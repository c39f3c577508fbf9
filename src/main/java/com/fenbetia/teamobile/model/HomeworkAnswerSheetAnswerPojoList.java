/*
 * Bundles one student's submission for a homework: identity and photo, submit time, a state code,
 * answer counts, an accuracy figure, the paper image and reference answer, and the per-question
 * answers as HomeworkAnswerSheetAnswerPojo items. It can be filled at once through the long
 * constructor or field by field through setters. No method computes the counts or the accuracy
 * from the list, so they agree only if the caller sets them consistently.
 */
package com.fenbetia.teamobile.model;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.io.Serializable;
import java.util.List;

public class HomeworkAnswerSheetAnswerPojoList implements Serializable {

    /**
     * An explicit serialVersionUID ties Java serialization to this number rather than to the class
     * shape.
     */
    private static final long serialVersionUID = 7471598035424020814L;

    private String studentId;

    private String stuImg;

    private String stuNum;

    private String stuName;

    private String submitTime;

    private int state;

    private int totalQuestionNum;

    private int rightQuestionNum;

    /**
     * Counts are stored as given; nothing checks that right plus wrong equals totalQuestionNum or
     * that the counts match the list size.
     */
    private int wrongQuestionNum;

    private double accuracy;

    private String paperUrl;

    /**
     * The full constructor does not take this value, so it stays null until setRefrenceAnswer is
     * called.
     */
    private String refrenceAnswer;

    private List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList;

    public HomeworkAnswerSheetAnswerPojoList() {

    }

    /**
     * Arguments are stored in parameter order, except that accuracy arrives as an int and widens
     * to double. Passing 85 stores 85.0, so a fractional figure such as 0.85 has to go through
     * setAccuracy instead.
     */
    public HomeworkAnswerSheetAnswerPojoList(String studentId, String stuImg,
                                             String stuNum, String stuName, String submitTime, int state,
                                             int totalQuestionNum, int rightQuestionNum, int wrongQuestionNum,
                                             int accuracy, String paperUrl,
                                             List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList) {

        this.studentId = studentId;
        this.stuImg = stuImg;
        this.stuNum = stuNum;
        this.stuName = stuName;
        this.submitTime = submitTime;
        this.state = state;
        this.totalQuestionNum = totalQuestionNum;
        this.rightQuestionNum = rightQuestionNum;
        this.wrongQuestionNum = wrongQuestionNum;
        this.accuracy = accuracy;
        this.paperUrl = paperUrl;
        // The list reference is kept as passed, not copied, so later changes the caller makes to
        // it show up here.
        this.homeworkAnswerSheetAnswerPojoList = homeworkAnswerSheetAnswerPojoList;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStuImg() {
        return stuImg;
    }

    public void setStuImg(String stuImg) {
        this.stuImg = stuImg;
    }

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

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public void setTotalQuestionNum(int totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }

    public int getRightQuestionNum() {
        return rightQuestionNum;
    }

    public void setRightQuestionNum(int rightQuestionNum) {
        this.rightQuestionNum = rightQuestionNum;
    }

    public int getWrongQuestionNum() {
        return wrongQuestionNum;
    }

    public void setWrongQuestionNum(int wrongQuestionNum) {
        this.wrongQuestionNum = wrongQuestionNum;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public String getPaperUrl() {
        return paperUrl;
    }

    public void setPaperUrl(String paperUrl) {
        this.paperUrl = paperUrl;
    }

    /**
     * Returns that same stored list, which is null after the no-argument constructor until a list
     * is set.
     */
    public List<HomeworkAnswerSheetAnswerPojo> getHomeworkAnswerSheetAnswerPojoList() {
        return homeworkAnswerSheetAnswerPojoList;
    }

    public void setHomeworkAnswerSheetAnswerPojoList(
            List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList) {
        this.homeworkAnswerSheetAnswerPojoList = homeworkAnswerSheetAnswerPojoList;
    }

    public String getRefrenceAnswer() {
        return refrenceAnswer;
    }

    public void setRefrenceAnswer(String refrenceAnswer) {
        this.refrenceAnswer = refrenceAnswer;
    }

}
