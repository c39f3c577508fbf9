/*
 * Holds one student's correction record for a question: score, right flag, order, content and
 * detail strings, plus the per-blank results of a fill-in question. Gson's @Expose marks which
 * fields are read and written when Gson is built to honour that annotation.
 */
package com.fenbetia.teamobile.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ExamCorrectStudent implements Serializable{
	// 正确、错误
	public static final int GOOD_ANS = 1;
	public static final int WRONG_ANS = 2;
	@Expose
	private String correctId;
	@Expose
	private String correctTime;// 批改时间
	@Expose
	private float score;// 得分
	@Expose
	private int right;// 正误标记(gson用)
	@Expose
	private int sortNum;// 批改顺序
	@Expose
	private String studentId;

	@Expose
	private String content;
	@Expose
	private int tag;
	/**
	 * Gson skips this list in both directions despite the annotation, so it must be set in code.
	 * Java serialization still writes it.
	 */
	@Expose(serialize = false,deserialize = false)
	private List<ExamCorrectFill> fillBlank;// 填空题的填空结果
	@Expose
	private String scoreDetail;  // 客观题分值详情
	@Expose
	private String rightDetail;  // 客观题正确情况详情

	public String getCorrectTime() { return correctTime; }

	public void setCorrectTime(String correctTime) { this.correctTime = correctTime; }

	public float getScore() { return score; }

	public void setScore(float score) { this.score = score; }

	public int getRight() { return right; }

	public void setRight(int right) { this.right = right; }

	public int getSortNum() { return sortNum; }

	public void setSortNum(int sortNum) { this.sortNum = sortNum; }

	public String getStudentId() { return studentId; }

	public void setStudentId(String studentId) { this.studentId = studentId; }

	public String getCorrectId() { return correctId; }

	public void setCorrectId(String correctId) { this.correctId = correctId; }

	/**
	 * Returns an empty string instead of null, as do the two detail getters. The other getters
	 * return null when unset.
	 */
	public String getContent() { return content == null ? "" : content; }

	public void setContent(String content) { this.content = content; }

	public String getScoreDetail() { return scoreDetail == null ? "" : scoreDetail; }

	public void setScoreDetail(String scoreDetail) { this.scoreDetail = scoreDetail; }

	public String getRightDetail() { return rightDetail == null ? "" : rightDetail; }

	public void setRightDetail(String rightDetail) { this.rightDetail = rightDetail; }

	public int getTag() { return tag; }

	public void setTag(int tag) { this.tag = tag; }

	public List<ExamCorrectFill> getFillBlank() { return fillBlank; }

	public void setFillBlank(List<ExamCorrectFill> fillBlank) { this.fillBlank = fillBlank; }
}
