/*
 * Carries result figures for one question: its id, order, count of right answers, accuracy, option
 * count, score and total score.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * Every field is a String, so callers must parse numeric values such as score or accuracy
 * themselves, and an unset field reads as null rather than 0.
 */
public class T1PenQuestionInfo implements Serializable{
	private String questionId;
	private String order;
	private String rightQuestionNum;
	private String accuracy;
	private String optionNum;
	private String score;
	private String totalScore;
	
	public String getQuestionId() {
		return questionId;
	}
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getRightQuestionNum() {
		return rightQuestionNum;
	}
	public void setRightQuestionNum(String rightQuestionNum) {
		this.rightQuestionNum = rightQuestionNum;
	}
	public String getAccuracy() {
		return accuracy;
	}
	public void setAccuracy(String accuracy) {
		this.accuracy = accuracy;
	}
	public String getOptionNum() {
		return optionNum;
	}
	public void setOptionNum(String optionNum) {
		this.optionNum = optionNum;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}
	
	
}
