/*
 * Serializable event carrying an int kind and a position, plus either a student-mode or a
 * question-mode payload. The two constructors are overloads that differ only in the type of their
 * third parameter. Each leaves the other payload null, so a receiver must call getStuMode or
 * getQuestionMode according to which payload was set. The code does not tie the kind constant to
 * the payload.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.N2PenQuestionModePojo;
import com.android.looedu.homework_lib.model.N2PenStuModePojo;

import java.io.Serializable;

public class N2CorrectEventType implements Serializable{
	
	public static final int STUUPDATE_TYPE = 1;
	public static final int QUESTIONUPDATE_TYPE = 2;
	
	private int type;
	private int position;
	private N2PenStuModePojo stuMode;
	private N2PenQuestionModePojo questionMode;
	/**
	 * Passing a literal null as the third argument is ambiguous between the two overloads and will
	 * not compile without a cast.
	 */
	public N2CorrectEventType(int type, int position,
			N2PenStuModePojo stuMode) {
		super();
		this.type = type;
		this.position = position;
		this.stuMode = stuMode;
	}
	public N2CorrectEventType(int type, int position,
			N2PenQuestionModePojo questionMode) {
		super();
		this.type = type;
		this.position = position;
		this.questionMode = questionMode;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public N2PenStuModePojo getStuMode() {
		return stuMode;
	}
	public void setStuMode(N2PenStuModePojo stuMode) {
		this.stuMode = stuMode;
	}
	public N2PenQuestionModePojo getQuestionMode() {
		return questionMode;
	}
	public void setQuestionMode(N2PenQuestionModePojo questionMode) {
		this.questionMode = questionMode;
	}
	
}
