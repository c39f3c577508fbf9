/*
 * Serializable event pairing a group record with an int kind. CLICK_LAYOUT_TYPE is the only
 * constant defined, and the constructor accepts any int without checking it.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.BaseGroupPojo;

import java.io.Serializable;

public class ContractGroupEventType implements Serializable{

	public static final int CLICK_LAYOUT_TYPE = 1;
	private int type;
	private BaseGroupPojo group;
	public ContractGroupEventType(int type, BaseGroupPojo group) {
		super();
		this.type = type;
		this.group = group;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public BaseGroupPojo getGroup() {
		return group;
	}
	public void setGroup(BaseGroupPojo group) {
		this.group = group;
	}
	
}
