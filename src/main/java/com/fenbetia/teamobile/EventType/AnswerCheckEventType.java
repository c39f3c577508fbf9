/*
 * Carries one answer-sheet answer together with a string tag naming its question kind, as a plain
 * Serializable value object. The tag is meant to be one of the eight string constants and is
 * compared by content. The constructor stores both values without checking them, so an unknown or
 * null tag passes through unchanged, and either value can be replaced later through the setters.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.io.Serializable;

public class AnswerCheckEventType implements Serializable{
	/**
	 * The value "xuanze" differs from the constant's name, so senders and receivers should compare
	 * against the constant rather than typing the string.
	 */
	public static final String TYPE_DANXUAN = "xuanze";
	public static final String TYPE_DUOXUAN = "duoxuan";
	public static final String TYPE_JIANDA = "jianda";
	public static final String TYPE_PANDUAN = "panduan";
	public static final String TYPE_TIANKONG = "tiankong";
	public static final String TYPE_ZUOWEN_EN = "zuowen_en";
	public static final String TYPE_ZUOWEN_CN = "zuowen_cn";
	public static final String TYPE_ZHANGJIE = "zhangjie";
	
	private String type;
	private HomeworkAnswerSheetAnswerPojo mHomeworkAnswerSheetAnswerPojo ;
	 
	public AnswerCheckEventType(HomeworkAnswerSheetAnswerPojo mHomeworkAnswerSheetAnswerPojo, String type) {
		super();
		this.mHomeworkAnswerSheetAnswerPojo = mHomeworkAnswerSheetAnswerPojo;
		this.type = type;
	}
	public HomeworkAnswerSheetAnswerPojo getHomeworkAnswerSheetAnswerPojo() {
		return mHomeworkAnswerSheetAnswerPojo;
	}
	public void setHomeworkAnswerSheetAnswerPojo(
			HomeworkAnswerSheetAnswerPojo mHomeworkAnswerSheetAnswerPojo) {
		this.mHomeworkAnswerSheetAnswerPojo = mHomeworkAnswerSheetAnswerPojo;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	 
	
}
