/*
 * Holds one student's row in a class homework score list: id, name, total score, submission
 * status, rank, count of correct answers and sequence number. The int constants give the status
 * values.
 */
package com.fenbetia.teamobile.model.homeworkreport;

import java.io.Serializable;

public class HomeworkClassStudentScoreInfo implements Serializable{
	
	/**
	 * submitStatus is meant to hold one of these six values, 0 to 5. The setter does not check the
	 * range, so any other int is stored as is.
	 */
	public static final int UNSUBMIT = 0;
	public static final int SUBMITTED = 1;
	public static final int CHANGEING = 2;
	public static final int COMPLETE = 3;
	public static final int CHANGED = 4;	// 已重新批改
	public static final int RECORRECT = 5;	// 老师重改
	private String studentId;//学生用户id
	private String studentName;//学生姓名
	/**
	 * Defaults to 0, so an unsubmitted student reads the same as a zero score; check submitStatus
	 * to tell them apart.
	 */
	private float totalScoreStu;//总分
	private int submitStatus;//提交状态

	/**
	 * order and numOrder are set independently, and nothing here derives either one from
	 * totalScoreStu or from the other.
	 */
	private int order;//排名
	private int correctQuestionNum;//答对题目数量
	private int numOrder;		// 序号
	
	public String getStudentId() {
		return studentId;
	}
	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}
	public String getStudentName() {
		return studentName;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public float getTotalScoreStu() {
		return totalScoreStu;
	}
	public void setTotalScoreStu(float totalScoreStu) {
		this.totalScoreStu = totalScoreStu;
	}
	public int getSubmitStatus() {
		return submitStatus;
	}
	public void setSubmitStatus(int submitStatus) {
		this.submitStatus = submitStatus;
	}
	public int getOrder() {
		return order;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public int getCorrectQuestionNum() {
		return correctQuestionNum;
	}
	public void setCorrectQuestionNum(int correctQuestionNum) {
		this.correctQuestionNum = correctQuestionNum;
	}
	public int getNumOrder() {
		return numOrder;
	}
	public void setNumOrder(int numOrder) {
		this.numOrder = numOrder;
	}
	
}
