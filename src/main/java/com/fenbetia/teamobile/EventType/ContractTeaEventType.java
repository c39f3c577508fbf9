/*
 * Serializable event pairing a teacher-contact record with an int kind, either MSG_CLICK_TYPE or
 * CALL_CLICK_TYPE. The constructor stores both values as given, the setters can replace them, and
 * the kind is never validated.
 */
package com.fenbetia.teamobile.EventType;

import com.fenbetia.teamobile.model.ClassTeacherContactsJson;

import java.io.Serializable;

public class ContractTeaEventType implements Serializable{


	public static final int MSG_CLICK_TYPE = 1;
	public static final int CALL_CLICK_TYPE = 2;
	private int type;
	private ClassTeacherContactsJson teacher;
	public ContractTeaEventType(int type, ClassTeacherContactsJson teacher) {
		super();
		this.type = type;
		this.teacher = teacher;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public ClassTeacherContactsJson getTeacher() {
		return teacher;
	}
	public void setTeacher(ClassTeacherContactsJson teacher) {
		this.teacher = teacher;
	}
	
}
