/*
 * Bundles a full homework report for transport: the answer-sheet questions, the question list, the
 * per-student results and the class summary. Each part is held by reference and reached through
 * getters and setters.
 */
package com.fenbetia.teamobile.model.homeworkreport;

import java.io.Serializable;
import java.util.List;

public class HomeworkReportResult implements Serializable{
	private List<SimpleAsqPojo> answersheetQuestionList;
	private List<WordQuestionPojo> questionList;
	private List<HomeworkStudentResult> studentAnswers;
	private HomeworkClassSummaryPojo homeworkInfo;

	/**
	 * Leaves all four references null, so callers must check each one before iterating.
	 */
	public HomeworkReportResult() {
		super();
	}

	/**
	 * Stores the four arguments without copying, so later changes to the passed lists show through
	 * this object.
	 */
	public HomeworkReportResult(List<SimpleAsqPojo> answersheetQuestionList, List<WordQuestionPojo> questionList, List<HomeworkStudentResult> studentAnswers, HomeworkClassSummaryPojo homeworkInfo) {
		super();
		this.answersheetQuestionList = answersheetQuestionList;
		this.questionList = questionList;
		this.studentAnswers = studentAnswers;
		this.homeworkInfo = homeworkInfo;
	}

	public List<SimpleAsqPojo> getAnswersheetQuestionList() {
		return answersheetQuestionList;
	}
	public void setAnswersheetQuestionList(List<SimpleAsqPojo> answersheetQuestionList) {
		this.answersheetQuestionList = answersheetQuestionList;
	}
	public List<WordQuestionPojo> getQuestionList() {
		return questionList;
	}
	public void setQuestionList(List<WordQuestionPojo> questionList) {
		this.questionList = questionList;
	}
	public List<HomeworkStudentResult> getStudentAnswers() {
		return studentAnswers;
	}
	public void setStudentAnswers(List<HomeworkStudentResult> studentAnswers) {
		this.studentAnswers = studentAnswers;
	}
	public HomeworkClassSummaryPojo getHomeworkInfo() {
		return homeworkInfo;
	}
	public void setHomeworkInfo(HomeworkClassSummaryPojo homeworkInfo) {
		this.homeworkInfo = homeworkInfo;
	}
}
