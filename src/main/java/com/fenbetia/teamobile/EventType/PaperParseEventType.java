/*
 * Serializable result event reporting whether an answer-sheet paper was parsed, carrying the
 * success flag and the paper. The constructor pairs the two but does not check that a failed
 * result has a null paper, or that a successful one has a non-null paper.
 */
package com.fenbetia.teamobile.EventType;

import com.fenbetia.teamobile.recognize.paper.AnswersheetPaper;

import java.io.Serializable;

public class PaperParseEventType implements Serializable{
	
	private boolean isSuccess;
	private AnswersheetPaper paper;
	public PaperParseEventType(boolean isSuccess, AnswersheetPaper paper) {
		super();
		this.isSuccess = isSuccess;
		this.paper = paper;
	}
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	public AnswersheetPaper getPaper() {
		return paper;
	}
	public void setPaper(AnswersheetPaper paper) {
		this.paper = paper;
	}
	
}
