/*
 * Serializable event pairing a patriarch record with one of three int kinds and an optional
 * position. The two-argument constructor leaves position at 0, which looks the same as a real
 * index 0, so only events built with the three-argument constructor carry a meaningful position.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.PatriarchSimpleInfo;

import java.io.Serializable;

public class ClassMemberEditEventType implements Serializable{
	
	public static final int EDIT_TYPE = 1;
	public static final int DELETE_TYPE = 2;
	public static final int EDIT_INFO_TYPE = 3;

	private int type;
	private PatriarchSimpleInfo mPatriarchSimpleInfo;
	private int position;
	
	public ClassMemberEditEventType(int type,
			PatriarchSimpleInfo mPatriarchSimpleInfo) {
		super();
		this.type = type;
		this.mPatriarchSimpleInfo = mPatriarchSimpleInfo;
	}
	
	/**
	 * Same as the two-argument form, but also records position, stored without a range check.
	 */
	public ClassMemberEditEventType(int type,
			PatriarchSimpleInfo mPatriarchSimpleInfo,int position) {
		super();
		this.type = type;
		this.mPatriarchSimpleInfo = mPatriarchSimpleInfo;
		this.position = position;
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

	public PatriarchSimpleInfo getPatriarchSimpleInfo() {
		return mPatriarchSimpleInfo;
	}

	public void setPatriarchSimpleInfo(PatriarchSimpleInfo mPatriarchSimpleInfo) {
		this.mPatriarchSimpleInfo = mPatriarchSimpleInfo;
	}

}
