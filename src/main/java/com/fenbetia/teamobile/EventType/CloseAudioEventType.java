/*
 * Wraps one answer-detail adapter instance by reference so that a receiver can act on that exact
 * adapter. The constructor and setter replace the reference without any checks.
 */
package com.fenbetia.teamobile.EventType;

import com.fenbetia.teamobile.adapter.AnswerDetailTeaAnswerAdapter;

import java.io.Serializable;

public class CloseAudioEventType implements Serializable{

	private AnswerDetailTeaAnswerAdapter adapter;
	private int type;

	public CloseAudioEventType(AnswerDetailTeaAnswerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public AnswerDetailTeaAnswerAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(AnswerDetailTeaAnswerAdapter adapter) {
		this.adapter = adapter;
	}

	 
	
}
