/*
 * Serializable event that wraps a single homework evaluation, passed in at construction and
 * replaceable through the setter. It carries no kind code.
 */
package com.fenbetia.teamobile.EventType;

import com.fenbetia.teamobile.model.HomeworkEvaluate;

import java.io.Serializable;

public class DayReportRemarkEvent implements Serializable{

	private HomeworkEvaluate evaluate;

	public DayReportRemarkEvent(HomeworkEvaluate evaluate) {
		super();
		this.evaluate = evaluate;
	}

	public HomeworkEvaluate getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(HomeworkEvaluate evaluate) {
		this.evaluate = evaluate;
	}
	
}
