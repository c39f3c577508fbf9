/*
 * Serializable event reporting a file path and a page number, optionally with the Throwable behind
 * the failure. The two-argument constructor leaves errorMsg null, so receivers must check it
 * before reading failure details.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

public class ErrorFileEventType implements Serializable{

	private String errorFilePath;
	private int page;
	private Throwable errorMsg;
	public ErrorFileEventType(String errorFilePath, int page) {
		super();
		this.errorFilePath = errorFilePath;
		this.page = page;
	}
	/**
	 * The three-argument form also records the Throwable.
	 */
	public ErrorFileEventType(String errorFilePath, int page, Throwable errorMsg) {
		super();
		this.errorFilePath = errorFilePath;
		this.page = page;
		this.errorMsg = errorMsg;
	}
	
	public String getErrorFilePath() {
		return errorFilePath;
	}
	public void setErrorFilePath(String errorFilePath) {
		this.errorFilePath = errorFilePath;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public Throwable getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(Throwable errorMsg) {
		this.errorMsg = errorMsg;
	}
	
}
