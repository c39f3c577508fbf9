/*
 * Carries one server reply to an offline paper submission: a name-and-number string and a review
 * start time, with equality decided by the string alone.
 */
package com.android.looedu.homework_lib.model;

/**
 * 离线试卷收卷时数据提交后服务端返回的数据
 *
 */
public class OfflineDataSyncResultBean {
	
	String stuNameNo;//试卷张名称：号
	long reviewStartTime;//试卷复阅时间

	public String getStuNameNo() {
		return stuNameNo;
	}
	public void setStuNameNo(String stuNameNo) {
		this.stuNameNo = stuNameNo;
	}
	public long getReviewStartTime() {
		return reviewStartTime;
	}
	public void setReviewStartTime(long reviewStartTime) {
		this.reviewStartTime = reviewStartTime;
	}
	
	/**
	 * Compares only stuNameNo, so replies with equal strings but different reviewStartTime are
	 * equal; a null stuNameNo on this object throws NullPointerException.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof OfflineDataSyncResultBean) {
			OfflineDataSyncResultBean rb = (OfflineDataSyncResultBean) o;
			if(this.stuNameNo.equals(rb.getStuNameNo())) {
				return true;
			} else {
				return false;
			}
			
		} else {
			return false;
		}
	}

}
