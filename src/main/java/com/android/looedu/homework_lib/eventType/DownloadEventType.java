/*
 * Carries the progress of one data transfer as a Serializable event. It holds the bytes done
 * against the total bytes, and two flags: whether the transfer may go on and whether it has
 * finished. Every field can be changed through a plain setter.
 */
package com.android.looedu.homework_lib.eventType;

import java.io.Serializable;

public class DownloadEventType implements Serializable{
	/**总的数据大小*/
	private long totalSize;
	/**当前传输成功的大小*/
	private long okSize;
	/**是否可以继续传输*/
	private boolean isSuccess;
	/**是否传输完成*/
	private boolean isComplete;
	
	/**
	 * Takes okSize before totalSize, the reverse of the field order, so new DownloadEventType(512,
	 * 2048, true, false) means 512 of 2048 done, still going, not finished.
	 */
	public DownloadEventType(long okSize, long totalSize, boolean isSuccess,
			boolean isComplete) {
		super();
		this.okSize = okSize;
		this.totalSize = totalSize;
		this.isSuccess = isSuccess;
		this.isComplete = isComplete;
	}
	public long getOkSize() {
		return okSize;
	}
	public void setOkSize(long okSize) {
		this.okSize = okSize;
	}
	public long getTotalSize() {
		return totalSize;
	}
	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	public boolean isComplete() {
		return isComplete;
	}
	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}
	
	

}
