/*
 * Serializable holder for one student's result: name, class number and id, accuracy, total and
 * earned score, marking time and submit status. It only stores values and computes nothing.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * 这个bean用于储存答题卡人数模式下的数据
 */

public class N2PenStuModeBean implements Serializable {

    /**
     * A fixed serialVersionUID lets Java serialization read data written before compatible changes
     * such as adding a field. Changing a field's type still breaks reading old data.
     */
    private static final long serialVersionUID = 7370047307858004464L;
    private String stuName;// 学生名称
    private String stuNum;// 学生班内号码
    private String stuId;// 学生id
    /**
     * scoreAccuracy is stored exactly as given; nothing here ties it to myScore and totalScore.
     */
    private float scoreAccuracy;// 正确率
    private float totalScore;// 总分
    private float myScore;// 得分
    private String correctTime;//批改时间

    private String submitStatus;

    /**
     * No-argument constructor for building a bean through setters.
     */
    public N2PenStuModeBean(){

    }
    /**
     * Sets every field except submitStatus, which stays null until setSubmitStatus is called.
     */
    public N2PenStuModeBean(String stuName, String stuNum, String stuId, float scoreAccuracy, float totalScore, float myScore, String correctTime) {
        this.stuName = stuName;
        this.stuNum = stuNum;
        this.stuId = stuId;
        this.scoreAccuracy = scoreAccuracy;
        this.totalScore = totalScore;
        this.myScore = myScore;
        this.correctTime = correctTime;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuNum() {
        return stuNum;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public float getScoreAccuracy() {
        return scoreAccuracy;
    }

    public void setScoreAccuracy(float scoreAccuracy) {
        this.scoreAccuracy = scoreAccuracy;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public float getMyScore() {
        return myScore;
    }

    public void setMyScore(float myScore) {
        this.myScore = myScore;
    }

    public String getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(String correctTime) {
        this.correctTime = correctTime;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }
}
