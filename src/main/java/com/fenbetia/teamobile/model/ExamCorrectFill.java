/*
 * Holds the result of one blank in a fill-in answer as a mutable Serializable bean: its content,
 * two scores, a right flag and a width string.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

public class ExamCorrectFill implements Serializable{
	private String content;
	private float score;
	private float blankScore;// 填空得分
	/**
	 * An int flag, not a boolean; this class gives no meaning to its values.
	 */
	private int right;// 是否正确
	private String blankWidth;// 答案宽度

	public ExamCorrectFill() { }

	/**
	 * The parameter order differs from the field order: new ExamCorrectFill("x", 2f, 5f, 1, "80")
	 * sets blankScore to 2 and score to 5.
	 */
	public ExamCorrectFill(String content,float blankScore, float score, int right,String blankWidth) {
		this.content = content;
		this.score = score;
		this.blankScore = blankScore;
		this.right = right;
		this.blankWidth = blankWidth;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public float getBlankScore() { return blankScore; }

	public void setBlankScore(float blankScore) { this.blankScore = blankScore; }

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public String getBlankWidth() {
		return blankWidth;
	}

	public void setBlankWidth(String blankWidth) {
		this.blankWidth = blankWidth;
	}

}
