/*
 * Serializable event carrying one class-level day report and an int kind from four constants, with
 * the outer DayReportPojo and a homework name as optional extras. Only type and report come from
 * the constructor. root and homeworkName stay null unless their setters are called, so receivers
 * must handle null for both.
 */
package com.fenbetia.teamobile.EventType;

import com.fenbetia.teamobile.model.DayReportPojo;
import com.fenbetia.teamobile.model.DayReportPojo.DayReportClassPojo;

import java.io.Serializable;

public class DayReportEvent implements Serializable{
	
	
	public static final int CORRECT_RESULT = 1;
	public static final int REMARK = 2;
	public static final int LOW_QUE = 3;
	public static final int BEHAND_QUE = 4;
	/**
	 * The outer DayReportPojo; null until setRoot is called.
	 */
	private DayReportPojo root;
	private int type;
	private DayReportClassPojo report;
	private String homeworkName;
	public DayReportEvent(int type, DayReportClassPojo report) {
		super();
		this.type = type;
		this.report = report;
	}
	public String getHomeworkName() {
		return homeworkName;
	}
	public void setHomeworkName(String homeworkName) {
		this.homeworkName = homeworkName;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public DayReportClassPojo getReport() {
		return report;
	}
	public void setReport(DayReportClassPojo report) {
		this.report = report;
	}
	public DayReportPojo getRoot() {
		return root;
	}
	public void setRoot(DayReportPojo root) {
		this.root = root;
	}
	
}
