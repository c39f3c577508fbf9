/*
 * Plain Serializable holder for the current academic year: its id, display name, term, start date
 * and end date, each with a getter and a setter.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class CurrentAcademicYear implements Serializable{
	/**
	 * All five fields are strings and start null; dates are kept exactly as given, with no parsing
	 * or format check.
	 */
	private String academicYearId;
	private String endDate;
	private String term;
	private String academicYearName;
	private String startDate;
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getAcademicYearId() {
		return academicYearId;
	}
	public void setAcademicYearId(String academicYearId) {
		this.academicYearId = academicYearId;
	}
	public String getTerm() {
		return term;
	}
	public void setTerm(String term) {
		this.term = term;
	}
	public String getAcademicYearName() {
		return academicYearName;
	}
	public void setAcademicYearName(String academicYearName) {
		this.academicYearName = academicYearName;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
}
