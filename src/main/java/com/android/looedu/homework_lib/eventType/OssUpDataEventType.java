/*
 * Wraps the outcome of an OSS object upload so it can be passed around as a Serializable event. It
 * holds the PutObjectRequest that was sent, an optional PutObjectResult, a size, and a status code
 * that callers compare with UP_SUCESS or UP_FAILE.
 */
package com.android.looedu.homework_lib.eventType;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.Serializable;

public class OssUpDataEventType implements Serializable{
	/**完成的数据大小*/
	long totalSize;
	/**OSS结果*/
	PutObjectResult mPutObjectResult;
	/**OSS需求*/
	PutObjectRequest mPutObjectRequest;
	/**现在的状态*/
	int type;

	/**现在上传成功*/
	public static final int UP_SUCESS=0x01;
	/**现在上传失败*/
	public static final int UP_FAILE=0x02;

	/**
	 * Leaves type at 0, which matches neither status constant, until setType is called.
	 */
	public OssUpDataEventType() {
		super();
	}

	/**
	 * Sets only the status and the request; the result stays null and totalSize stays 0 until
	 * their setters run.
	 */
	public OssUpDataEventType(int type,PutObjectRequest mPutObjectRequest) {
		super();
		this.type = type;
		this.mPutObjectRequest = mPutObjectRequest;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public PutObjectRequest getPutObjectRequest() {
		return mPutObjectRequest;
	}
	public void setPutObjectRequest(PutObjectRequest mPutObjectRequest) {
		this.mPutObjectRequest = mPutObjectRequest;
	}

	public PutObjectResult getPutObjectResult() {
		return mPutObjectResult;
	}

	public void setPutObjectResult(PutObjectResult mPutObjectResult) {
		this.mPutObjectResult = mPutObjectResult;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}
}
