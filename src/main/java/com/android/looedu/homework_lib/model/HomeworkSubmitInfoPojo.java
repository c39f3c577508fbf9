/*
 * Bundles one student's submission for one homework class: ids, a status and an update time kept
 * as strings, and the per-question answer results. It is a plain holder with no checks on any
 * value.
 */
package com.android.looedu.homework_lib.model;

import java.util.List;

public class HomeworkSubmitInfoPojo {
	
	String homeworkClassId;
	String studentId;
	String submitStatus;
	String updateTime;
	
	/**
	 * Null until setAnswerPojos is called; the getter hands back the same list, not a copy.
	 */
	List<AnswerResultPojo> answerPojos;

	public String getHomeworkClassId() {
		return homeworkClassId;
	}

	public void setHomeworkClassId(String homeworkClassId) {
		this.homeworkClassId = homeworkClassId;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getSubmitStatus() {
		return submitStatus;
	}

	public void setSubmitStatus(String submitStatus) {
		this.submitStatus = submitStatus;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public List<AnswerResultPojo> getAnswerPojos() {
		return answerPojos;
	}

	public void setAnswerPojos(List<AnswerResultPojo> answerPojos) {
		this.answerPojos = answerPojos;
	}

}
