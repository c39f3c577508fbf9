/*
 * Serializable event pairing a class-info record with an int kind, DELETE_TYPR or INFO_TYPR, and
 * optionally a list position. The two-argument constructor leaves position at 0, so a receiver
 * cannot tell a missing position from the first row.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.StudentClassAppInfo;

import java.io.Serializable;

public class ClassManageEventType implements Serializable{

	public static final int DELETE_TYPR = 1;
	public static final int INFO_TYPR = 2;
	private int type;
	private int position;
	private StudentClassAppInfo classInfo;

	public ClassManageEventType(int type, StudentClassAppInfo classInfo) {
		super();
		this.type = type;
		this.classInfo = classInfo;
	}

	/**
	 * Position is stored as given, with no range check against any list.
	 */
	public ClassManageEventType(int type, int position,
			StudentClassAppInfo classInfo) {
		super();
		this.type = type;
		this.position = position;
		this.classInfo = classInfo;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public StudentClassAppInfo getClassInfo() {
		return classInfo;
	}

	public void setClassInfo(StudentClassAppInfo classInfo) {
		this.classInfo = classInfo;
	}

}
