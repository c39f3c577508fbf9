/*
 * Holds one review-message adapter by reference for a receiver to act on. Unlike its sibling
 * events, it does not implement Serializable.
 */
package com.fenbetia.teamobile.EventType;

import com.fenbetia.teamobile.adapter.ExamReviewMsgDetailAdapter;

public class CommentCloseAudioEventType {
	private ExamReviewMsgDetailAdapter adapter;
	private int type;

	public CommentCloseAudioEventType(ExamReviewMsgDetailAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public ExamReviewMsgDetailAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ExamReviewMsgDetailAdapter adapter) {
		this.adapter = adapter;
	}


}
