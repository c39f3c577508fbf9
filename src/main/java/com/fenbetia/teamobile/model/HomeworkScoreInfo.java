/*
 * Carries one homework's score summary for a student: the score got, the paper's full mark and the
 * average, plus the homework id, name and finish time. Each is set and read through plain
 * accessors, with nothing derived or checked.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

public class HomeworkScoreInfo implements Serializable {
	/**
	 * Fixed serialization id; changing it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = -6531516958360302062L;
	private String homeworkId;
	private String homeworkName;
	private float scoreGot;
	private String finishTime;
	private float paperTotalScore;
	private float avgScore;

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

	public float getScoreGot() {
		return scoreGot;
	}

	public void setScoreGot(float scoreGot) {
		this.scoreGot = scoreGot;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public float getPaperTotalScore() {
		return paperTotalScore;
	}

	public void setPaperTotalScore(float paperTotalScore) {
		this.paperTotalScore = paperTotalScore;
	}

	public float getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(float avgScore) {
		this.avgScore = avgScore;
	}

}
