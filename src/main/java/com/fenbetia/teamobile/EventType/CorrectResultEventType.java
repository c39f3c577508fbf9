/*
 * Serializable event carrying one answer-sheet answer, an int kind from the four CLICK_ constants,
 * and a card-result flag. The constructor sets only the answer and the kind. isCardResult starts
 * false and changes only through setCardResult, so a sender must call it before handing the event
 * on if the receiver depends on the flag.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.io.Serializable;

public class CorrectResultEventType implements Serializable{
	public static final int CLICK_TIANKONG_TYPE = 1;
	public static final int CLICK_JIANDA_TYPE = 2;
	/**
	 *  选择题点击事件 
	 */
	public static final int CLICK_XUANZE_TYPE = 3;
	public static final int CLICK_PANDUAN_TYPE = 4;
	public boolean isCardResult() {
		return isCardResult;
	}
	public void setCardResult(boolean isCardResult) {
		this.isCardResult = isCardResult;
	}
	private HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo;
	/**
	 * Defaults to false; only setCardResult changes it.
	 */
	private boolean isCardResult;
	private int type;
	public CorrectResultEventType(
			HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo,
			int type) {
		super();
		this.homeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojo;
		this.type = type;
	}
	public HomeworkAnswerSheetAnswerPojo getHomeworkAnswerSheetAnswerPojo() {
		return homeworkAnswerSheetAnswerPojo;
	}
	public void setHomeworkAnswerSheetAnswerPojo(
			HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo) {
		this.homeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojo;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
