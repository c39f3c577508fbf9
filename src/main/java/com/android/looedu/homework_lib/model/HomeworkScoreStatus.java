/*
 * Carries one homework's score summary as seen by the current student: score totals and averages,
 * submission counts, rank and stage, plus per-student score records and evaluations. Nearly every
 * member is a plain accessor. getStage is the one computed value: it folds myStage into five bands
 * whose width comes from correctCount. The object is Serializable, so every field here, both lists
 * included, is part of its serialized form.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作业最终得分提交情况
 */
public class HomeworkScoreStatus implements Serializable {
    /**
     * A fixed UID keeps previously serialized instances readable after compatible edits to the
     * fields; changing the number makes those instances fail to deserialize.
     */
    private static final long serialVersionUID = 1527975377744576431L;
    private String tagName;
    private String homeworkId;
    private String homeworkName;
    private String homeworkClassId;

    /**
     * The raw time and its display string are set separately, and neither setter updates the
     * other.
     */
    private long createTime;
    private String createTimeStr;
    /** 总分 */
    private float totalScore;
    private float maxScore;
    /** 我的最终得分 */
    private float myScore;
    private float avgScore;
    /** 我的作业提交情况 */
    private int mySubmitStatus;
    /** 这份作业相关的总人数*/
    private int totalStuNum;
    /** 提交作业的人数*/
    private int uploadStuNum;
    /** 我的得分排名 */
    private int myRank;
    /** 我所在的阶梯 */
    private int myStage;
    /** 总阶梯 */
    private int correctCount;
    
    /**
     * This list is package-private and starts empty, so reading it before any setter never gives
     * null. setStuHomeworkScorePojoList replaces the reference, so passing null there undoes that.
     */
    List<StuHomeworkScorePojo> stuHomeworkScorePojoList = new ArrayList<StuHomeworkScorePojo>();
    
    /**
     * Unlike the score list, this stays null until setEvaluateList is called.
     */
    private List<Evaluate> evaluateList;

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<StuHomeworkScorePojo> getStuHomeworkScorePojoList() {
        return stuHomeworkScorePojoList;
    }

    public void setStuHomeworkScorePojoList(
            List<StuHomeworkScorePojo> stuHomeworkScorePojoList) {
        this.stuHomeworkScorePojoList = stuHomeworkScorePojoList;
    }

    public float getMyScore() {
        return myScore;
    }

    public void setMyScore(float myScore) {
        this.myScore = myScore;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public int getTotalStuNum() {
        return totalStuNum;
    }

    public void setTotalStuNum(int totalStuNum) {
        this.totalStuNum = totalStuNum;
    }

    public int getMyStage() {
        return myStage;
    }

    public void setMyStage(int myStage) {
        this.myStage = myStage;
    }

    public int getUploadStuNum() {
        return uploadStuNum;
    }

    public void setUploadStuNum(int uploadStuNum) {
        this.uploadStuNum = uploadStuNum;
    }

    public float getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(float maxScore) {
        this.maxScore = maxScore;
    }

    /** 将我的阶梯映射到 1~5 的五档 */
    public int getStage() {
        // The band width is correctCount divided by five, and each band's upper bound is rounded
        // up. With correctCount 12, space is 2.4 and the bounds become 3, 5, 8, 10 and 12, so
        // myStage 4 gives 2 and myStage 9 gives 4.
        float space = (float)(1.0*correctCount/5);
        // The positive check guards only this first band. A myStage of zero or below skips it and
        // lands in band 2, because ceil(2*space) is never negative when correctCount is not
        // negative. When correctCount is 0, every bound is 0, so myStage 0 gives 2 and any
        // positive myStage gives 5.
        if(this.myStage > 0 && this.myStage<=Math.ceil(1*space)) return 1;
        if(this.myStage<=Math.ceil(2*space)) return 2;
        if(this.myStage<=Math.ceil(3*space)) return 3;
        if(this.myStage<=Math.ceil(4*space)) return 4;
        if(this.myStage<=Math.ceil(5*space)) return 5;
        // A myStage above correctCount passes no bound and is still reported as 5.
        return 5;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getMySubmitStatus() {
        return mySubmitStatus;
    }

    public void setMySubmitStatus(int mySubmitStatus) {
        this.mySubmitStatus = mySubmitStatus;
    }

    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public List<Evaluate> getEvaluateList() {
		return evaluateList;
	}

	public void setEvaluateList(List<Evaluate> evaluateList) {
		this.evaluateList = evaluateList;
	}
}
