/*
 * Serializable event pairing one student device record with an int kind, UN_BIND_TYPE or
 * WARNING_TYPE. The constructor and setters store values as given, without validation.
 */
package com.fenbetia.teamobile.EventType;

import com.fenbetia.teamobile.model.StudentDevice;

import java.io.Serializable;

public class MobileManageEventType implements Serializable{

	public static final int UN_BIND_TYPE = 1;
	public static final int WARNING_TYPE = 2;
	private int type;
	private StudentDevice divice;
	public MobileManageEventType(int type, StudentDevice divice) {
		super();
		this.type = type;
		this.divice = divice;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public StudentDevice getDivice() {
		return divice;
	}
	public void setDivice(StudentDevice divice) {
		this.divice = divice;
	}
	
}
