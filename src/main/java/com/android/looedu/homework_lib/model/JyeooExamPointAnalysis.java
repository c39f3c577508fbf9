/*
 * Describes one exam point as a key and a value, with class and student score rates kept as
 * strings. Further points of the same type nest under childInfo, forming a tree.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class JyeooExamPointAnalysis implements Serializable {
	private String pointKey;
	private String pointValue;
	/**
	 * Null until set, so a leaf can have a null or an empty childInfo, and any walk over the tree
	 * must handle both.
	 */
	private List<JyeooExamPointAnalysis> childInfo;
	private String classScoreRate;
	private String studentScoreRate;

	public String getPointKey() {
		return pointKey;
	}

	public void setPointKey(String pointKey) {
		this.pointKey = pointKey;
	}

	public String getPointValue() {
		return pointValue;
	}

	public void setPointValue(String pointValue) {
		this.pointValue = pointValue;
	}

	public List<JyeooExamPointAnalysis> getChildInfo() {
		return childInfo;
	}

	public void setChildInfo(List<JyeooExamPointAnalysis> childInfo) {
		this.childInfo = childInfo;
	}

	public String getClassScoreRate() {
		return classScoreRate;
	}

	public void setClassScoreRate(String classScoreRate) {
		this.classScoreRate = classScoreRate;
	}

	public String getStudentScoreRate() {
		return studentScoreRate;
	}

	public void setStudentScoreRate(String studentScoreRate) {
		this.studentScoreRate = studentScoreRate;
	}
}
