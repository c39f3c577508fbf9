/*
 * Collects one student's result for one homework: the student's identity, when they submitted and
 * the state, the counts of right and wrong questions with an accuracy value, paper and
 * reference-answer data, corrected page entries, and the per-question answer records. It is a
 * plain Serializable bean with no JSON or XML annotations, so field names are what any reflective
 * mapper sees. No method here computes anything, so counts and accuracy are whatever the caller
 * stores.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class HomeworkAnswerSheetAnswerPojoList implements Serializable {

    /**
     * Pinned so that Java-serialized instances stay readable while the value is unchanged.
     */
    private static final long serialVersionUID = 6871219855678774899L;
    private String studentId ;
    private String stuImg ;
    private String stuNum ;
    private String stuName ;
    private String submitTime ;

    private int state;
    private int totalQuestionNum;
    /**
     * The three question counts are stored independently; nothing here derives one from the others
     * or computes accuracy from them.
     */
    private int rightQuestionNum;
    private int wrongQuestionNum;
    /**
     * Declared double, but the full constructor takes an int, so values passed through it are
     * whole numbers widened: 85 becomes 85.0. Only setAccuracy can store a fraction such as 85.5.
     */
    private double accuracy;
    private String paperUrl ;

    /**
     * Neither refrenceAnswer nor correctPaperUrl is set by the full constructor, so both stay null
     * until their setters are called.
     */
    private String refrenceAnswer;

    private List<PaperType> correctPaperUrl;

    /**
     * Stored by plain assignment in the constructor and setter, so the caller's list is shared,
     * not copied; it is null after the no-arg constructor.
     */
    private List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList ;

    /**
     * Leaves every reference field null and every number 0, for code that fills the object through
     * setters.
     */
    public HomeworkAnswerSheetAnswerPojoList() {
    }

    /**
     * Sets every field except refrenceAnswer and correctPaperUrl; the int accuracy argument is
     * widened to double on assignment.
     */
    public HomeworkAnswerSheetAnswerPojoList(String studentId, String stuImg, String stuNum, String stuName,
                                             String submitTime, int state, int totalQuestionNum, int rightQuestionNum, int wrongQuestionNum, int accuracy,
                                             String paperUrl, List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList) {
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

    public List<HomeworkAnswerSheetAnswerPojo> getHomeworkAnswerSheetAnswerPojoList() {
        return homeworkAnswerSheetAnswerPojoList;
    }

    public void setHomeworkAnswerSheetAnswerPojoList(List<HomeworkAnswerSheetAnswerPojo> homeworkAnswerSheetAnswerPojoList) {
        this.homeworkAnswerSheetAnswerPojoList = homeworkAnswerSheetAnswerPojoList;
    }

    public String getRefrenceAnswer() {
        return refrenceAnswer;
    }

    public void setRefrenceAnswer(String refrenceAnswer) {
        this.refrenceAnswer = refrenceAnswer;
    }

    public List<PaperType> getCorrectPaperUrl() {
        return correctPaperUrl;
    }

    public void setCorrectPaperUrl(List<PaperType> correctPaperUrl) {
        this.correctPaperUrl = correctPaperUrl;
    }
}
