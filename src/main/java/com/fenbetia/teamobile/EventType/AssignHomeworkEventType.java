/*
 * Serializable event carrying an int kind (one of five constants) plus either a homework or a list
 * of strings. The list constructor routes its list into exactly one of two fields by a boolean
 * flag and leaves the other null. The no-argument constructor leaves every reference null and type
 * 0, to be filled in through the setters.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.HomeworkPojo;

import java.io.Serializable;
import java.util.List;

public class AssignHomeworkEventType implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -2115581102764297954L;
	public static final int DETAIL_TYPE = 1;
	public static final int ASSIGN_TYPE = 2;
	public static final int GROUP_TYPE = 3;
	public static final int SUBJECT_ANSWER_TYPE = 4;
	public static final int ANALYSIS_TYPE = 5;
	private int type;
	private HomeworkPojo homework;
	private List<String> selectGroupNames;
	private List<String> subjectAnswer;

	public AssignHomeworkEventType(int type, HomeworkPojo homework) {
		super();
		this.type = type;
		this.homework = homework;
	}

	/**
	 * With isGroup true, mList becomes selectGroupNames and getSubjectAnswer returns null; with
	 * false it is the reverse. The list reference is stored as given.
	 */
	public AssignHomeworkEventType(int type, List<String> mList, boolean isGroup) {
		this.type = type;
		if (isGroup)
			selectGroupNames = mList;
		else
			subjectAnswer = mList;
	}

	public AssignHomeworkEventType() {
		super();
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public HomeworkPojo getHomework() {
		return homework;
	}

	public void setHomework(HomeworkPojo homework) {
		this.homework = homework;
	}

	public List<String> getSelectGroupNames() {
		return selectGroupNames;
	}

	public void setSelectGroupNames(List<String> selectGroupNames) {
		this.selectGroupNames = selectGroupNames;
	}

	public List<String> getSubjectAnswer() {
		return subjectAnswer;
	}

	public void setSubjectAnswer(List<String> subjectAnswer) {
		this.subjectAnswer = subjectAnswer;
	}

}
