/*
 * Serializable event pairing a homework id string with an int kind, TASK_DETAIL or CORRECT_EXAM.
 * Both come from the constructor and are stored as given, with no check on either.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

public class ExamCorrectTaskEventType implements Serializable{

	public static final int TASK_DETAIL = 1;
	public static final int CORRECT_EXAM = 2;
	private int type;
	private String homeworkId;

	public ExamCorrectTaskEventType(int type, String homeworkId) {
		super();
		this.type = type;
		this.homeworkId = homeworkId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getHomeworkId() {
		return homeworkId;
	}

	public void setHomeworkId(String homeworkId) {
		this.homeworkId = homeworkId;
	}

}
