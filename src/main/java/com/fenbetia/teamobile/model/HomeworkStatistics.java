/*
 * Serializable record of one homework's score statistics alongside a student's own score, filled
 * and read through plain getters and setters. No value is computed here, so lowest, average and
 * highest are whatever the caller stored, and nothing keeps them in order.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * 作业统计信息
 */
public class HomeworkStatistics implements Serializable {


    /**
     * Fixed serialization id; altering it stops previously serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = -3205093437387821821L;
    /**
     * 作业ID
     */
    private String homeworkId;
    /**
     * 最高分
     */
    private float highestScore;
    /**
     * 平均分
     */
    private float avgScore;

    /**
     * 最低分
     */
    private float lowestScore;

    /**
     * 作业名称
     */
    private String homeworkName;

    /**
     * 完成时间
     */
    private String finishTime;

    /**
     * 学生得分
     */
    private float stuScore;

    /**
     * 作业总分
     */
    private float paperTotalScore;

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public float getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(float highestScore) {
        this.highestScore = highestScore;
    }

    /**
     * Stored as given, not worked out from the other scores.
     */
    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public float getLowestScore() {
        return lowestScore;
    }

    public void setLowestScore(float lowestScore) {
        this.lowestScore = lowestScore;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * Float that starts at 0, so an unset student score reads the same as a real zero. Nothing
     * checks it against paperTotalScore.
     */
    public float getStuScore() {
        return stuScore;
    }

    public void setStuScore(float stuScore) {
        this.stuScore = stuScore;
    }

    public float getPaperTotalScore() {
        return paperTotalScore;
    }

    public void setPaperTotalScore(float paperTotalScore) {
        this.paperTotalScore = paperTotalScore;
    }
}
