/*
 * Serializable event for paper-related actions: an int kind from four constants, plus an optional
 * paper id, name, detail id, class id and URL, and default min, max and count values. The
 * constructors fill only type and, optionally, paperId. Every other field keeps its default (null
 * strings, 0 for the floats and the count) until its setter is called, so the sender decides which
 * fields matter for each kind.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

public class IncreaseTrainingEvent implements Serializable{

	public static final int DOWNLOAD_WORD = 1;
	public static final int COLLECT_DETAIL = 2;
	public static final int COUSTOMER = 3;
	public static final int VIEW = 4;
	private int type;
	private String paperId;
	private String paperName;
	private String paperDetailId;
	private String classId;
	/**
	 * defaultMin and defaultMax are plain floats, and no ordering between them is enforced;
	 * nothing stops min from exceeding max.
	 */
	private float defaultMin;
	private float defaultMax;
	private int defaultCount;
	private String paperUrl;
	
	/**
	 * Leaves paperId null; use the two-argument form when the receiver needs it.
	 */
	public IncreaseTrainingEvent(int type) {
		super();
		this.type = type;
	}

	public IncreaseTrainingEvent(int type, String paperId) {
		super();
		this.type = type;
		this.paperId = paperId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public String getPaperDetailId() {
		return paperDetailId;
	}

	public void setPaperDetailId(String paperDetailId) {
		this.paperDetailId = paperDetailId;
	}

	public String getPaperUrl() {
		return paperUrl;
	}

	public void setPaperUrl(String paperUrl) {
		this.paperUrl = paperUrl;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public float getDefaultMin() {
		return defaultMin;
	}

	public void setDefaultMin(float defaultMin) {
		this.defaultMin = defaultMin;
	}

	public float getDefaultMax() {
		return defaultMax;
	}

	public void setDefaultMax(float defaultMax) {
		this.defaultMax = defaultMax;
	}

	public int getDefaultCount() {
		return defaultCount;
	}

	public void setDefaultCount(int defaultCount) {
		this.defaultCount = defaultCount;
	}

	public String getPaperName() {
		return paperName;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

}
