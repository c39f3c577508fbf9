/*
 * Describes one question waiting for correction: its inspection and answer sheet, its id, number,
 * kind and index, and its average and full score. It also holds how many students need correcting
 * and how many are done, plus a new-task flag and a selection flag. It is a plain mutable
 * Serializable bean, and no field is derived from another.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

public class ExamNeedCorrectQuestion implements Serializable{
	private String inspectionId;
	private String answersheetId; // 答题卡模板id 指示使用那个答题卡
	private String questionId;
	/**
	 * questionNumber is a String and questionIndex is an int. They are set separately and are not
	 * kept in step.
	 */
	private String questionNumber;
	private String questionKind;
	private int questionIndex;
	private float score;//题已得分数平均值
	private float totalScore;// 题总得分
	/**
	 * The counts are independent. With 40 needed and 25 corrected, 15 remain, but callers work out
	 * that difference, and nothing keeps correctedCount at or below needCorrectCount.
	 */
	private int needCorrectCount;//需要批改的人数
	private int correctedCount;//已经批改的人数
	private String blankWidth; // 填空题答案宽度
	/**
	 * Set separately from questionKind, so changing the kind does not update this text.
	 */
	private String questionKindCN;
	private int newTask;  // 是否新任务
	/**
	 * Defaults to false. The flag lives on the data object itself, so every holder of the same
	 * instance sees the same selection.
	 */
	private boolean checked; //是否选中任务

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getNewTask() {
		return newTask;
	}

	public void setNewTask(int newTask) {
		this.newTask = newTask;
	}

	public String getInspectionId() {
		return inspectionId;
	}

	public void setInspectionId(String inspectionId) {
		this.inspectionId = inspectionId;
	}

	public String getAnswersheetId() {
		return answersheetId;
	}

	public void setAnswersheetId(String answersheetId) {
		this.answersheetId = answersheetId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getQuestionNumber() {
		return questionNumber;
	}

	public void setQuestionNumber(String questionNumber) {
		this.questionNumber = questionNumber;
	}

	public String getQuestionKind() {
		return questionKind;
	}

	public void setQuestionKind(String questionKind) {
		this.questionKind = questionKind;
	}

	public int getQuestionIndex() {
		return questionIndex;
	}

	public void setQuestionIndex(int questionIndex) {
		this.questionIndex = questionIndex;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public float getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}

	public int getNeedCorrectCount() {
		return needCorrectCount;
	}

	public void setNeedCorrectCount(int needCorrectCount) {
		this.needCorrectCount = needCorrectCount;
	}

	public int getCorrectedCount() {
		return correctedCount;
	}

	public void setCorrectedCount(int correctedCount) {
		this.correctedCount = correctedCount;
	}

	public String getBlankWidth() {
		return blankWidth;
	}

	public void setBlankWidth(String blankWidth) {
		this.blankWidth = blankWidth;
	}

	public String getQuestionKindCN() {
		return questionKindCN;
	}

	public void setQuestionKindCN(String questionKindCN) {
		this.questionKindCN = questionKindCN;
	}
}
