/*
 * Holds one teacher explanation with its text, media list, creation date and review state. The
 * checked field uses the codes SUCCESS, FAIL and CHECKING, and remarks hold CheckReason entries.
 * All fields are plain bean properties, and both the class and its nested reason type are
 * Serializable, so the whole object can be passed as one value.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class TeacherExplanationPojo implements Serializable {
	
	private static final long serialVersionUID = -6139750254587271247L;
	
	/**
	 * These constants match the values stored in checked. A new instance has checked set to 0,
	 * which reads as FAIL until a real state is set.
	 */
	public static final int SUCCESS = 1;
	public static final int FAIL = 0;
	public static final int CHECKING = -1;
	
	private String explanationId;
	private String teacherName;
	private String teacherId;
	private String explanationContent;
	private List<MediaPojo> medias;
	private String createDate;
	private int checked;// -1审核中/0审核未通过/1审核通过
	private List<CheckReason> remarks;	// 审核未通过的时候填写。

	public String getExplanationId() {
		return explanationId;
	}

	public void setExplanationId(String explanationId) {
		this.explanationId = explanationId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getExplanationContent() {
		return explanationContent;
	}

	public void setExplanationContent(String explanationContent) {
		this.explanationContent = explanationContent;
	}

	public List<MediaPojo> getMedias() {
		return medias;
	}

	public void setMedias(List<MediaPojo> medias) {
		this.medias = medias;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getChecked() {
		return checked;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}

	public List<CheckReason> getRemarks() {
		return remarks;
	}

	public void setRemarks(List<CheckReason> remarks) {
		this.remarks = remarks;
	}

	/**
	 * One review remark made of a tag id, an explanation id and text, nested as a static class so
	 * it needs no outer instance.
	 */
	public static class CheckReason implements Serializable {

		private String tagId;
		private String explanationId;
		private String content;
		
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getExplanationId() {
			return explanationId;
		}
		public void setExplanationId(String explanationId) {
			this.explanationId = explanationId;
		}
		public String getTagId() {
			return tagId;
		}
		public void setTagId(String tagId) {
			this.tagId = tagId;
		}
	}

}
