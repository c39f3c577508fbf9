/*
 * Groups four int indexes for a student, question, cPosition and sub-question into one
 * serializable object, each starting at 0.
 */
package com.fenbetia.teamobile.model.correct;

import java.io.Serializable;

public class DotSQPositionInfo implements Serializable{
	private int stuPosition;
	private int qPosition;
	private int cPosition;
	private int subQPosition;
	public int getStuPosition() {
		return stuPosition;
	}
	public void setStuPosition(int stuPosition) {
		this.stuPosition = stuPosition;
	}
	/**
	 * The lowercase letter after get or set (getcPosition, setqPosition) is part of the method
	 * name, and callers must use it exactly.
	 */
	public int getcPosition() {
		return cPosition;
	}
	public void setcPosition(int cPosition) {
		this.cPosition = cPosition;
	}
	public int getqPosition() {
		return qPosition;
	}
	public void setqPosition(int qPosition) {
		this.qPosition = qPosition;
	}
	public int getSubQPosition() {
		return subQPosition;
	}
	public void setSubQPosition(int subQPosition) {
		this.subQPosition = subQPosition;
	}
}
