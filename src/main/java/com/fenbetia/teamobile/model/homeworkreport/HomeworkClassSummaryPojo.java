/*
 * Summarizes one homework for one class: names and dates, headcounts, score statistics for up to
 * two exam papers, question-count statistics and the per-student rows. Nothing is computed here;
 * every figure is set from outside. The max, min and average values agree with studentScoreInfos
 * only if the producer fills them together.
 */
package com.fenbetia.teamobile.model.homeworkreport;

import java.io.Serializable;
import java.util.List;

/**
 * 作业报告和班级总得分列表接口
 */
public class HomeworkClassSummaryPojo implements Serializable{
	private String homeworkClassId;
	private String schoolName;//学校名称
	private String homeworkName;//作业名称
	private String subjectName;//科目名称
	private String gradeName;//年级名称
	private String publisherName;//发布老师姓名
	/**
	 * Both dates are plain Strings with no enforced format, so comparing or sorting them requires
	 * parsing first.
	 */
	private String publishDate;//作业发布时间
	private String finishDate;//作业截止时间

	/**
	 * The two counts are not checked against each other or against the list size. For example, 40
	 * total and 35 submitted imply 5 non-submitters, but nothing here counts rows to confirm it.
	 */
	private int studentTotalNum;//总人数
	private int studentSubmitNum;//提交人数
	
	/**
	 * 0 is also the unset default, so a zero here cannot be told apart from a figure that was
	 * never filled.
	 */
	private float totalScore;						// 试卷满分， 用来判断Score是否有效
	private float maxScore;							// 最高分
	private float minScore;							// 最低分
	private float avgScore;							// 平均分
	/**
	 * Same meanings as the first set, for the paper in exampaperId2; these stay 0 unless set.
	 */
	private float totalScore2;						// 试卷满分， 用来判断Score是否有效
	private float maxScore2;							// 最高分
	private float minScore2;							// 最低分
	private float avgScore2;							// 平均分
	private String exampaperId;						// 试卷Id
	private String exampaperId2;					// 试卷2Id
	private String answersheetId;					// 答题卡Id
	private String homeworkId;						// 作业Id
	/**
	 * Plain int codes with no constants declared in this class; both default to 0.
	 */
	private int homeworkKind;
	private int answersheetFlag;

	private int totalQuestionNum;//题目总数
	private int maxCorrectQuestionNum; 	//最高正确题目数量
	private int minCorrectQuestionNum;	//最低正确题目数量
	/**
	 * Held as int, so whoever sets it must round or truncate a fractional mean; 7.6 correct
	 * answers on average cannot be stored as 7.6.
	 */
	private int avgCorrectQuestionNum;	//平均正确题目数量

	/**
	 * Has no initializer, unlike the lists in CorrectStuInfo, so it is null until set. The getter
	 * returns the stored list itself.
	 */
	private List<HomeworkClassStudentScoreInfo> studentScoreInfos;
	
	public String getSchoolName() {
		return schoolName;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public String getHomeworkName() {
		return homeworkName;
	}
	public void setHomeworkName(String homeworkName) {
		this.homeworkName = homeworkName;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public String getGradeName() {
		return gradeName;
	}
	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}
	public String getPublisherName() {
		return publisherName;
	}
	public void setPublisherName(String publisherName) {
		this.publisherName = publisherName;
	}
	public String getPublishDate() {
		return publishDate;
	}
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
	public String getFinishDate() {
		return finishDate;
	}
	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}
	public int getStudentTotalNum() {
		return studentTotalNum;
	}
	public void setStudentTotalNum(int studentTotalNum) {
		this.studentTotalNum = studentTotalNum;
	}
	public int getStudentSubmitNum() {
		return studentSubmitNum;
	}
	public void setStudentSubmitNum(int studentSubmitNum) {
		this.studentSubmitNum = studentSubmitNum;
	}
	public List<HomeworkClassStudentScoreInfo> getStudentScoreInfos() {
		return studentScoreInfos;
	}
	public void setStudentScoreInfos(List<HomeworkClassStudentScoreInfo> studentScoreInfos) {
		this.studentScoreInfos = studentScoreInfos;
	}
	public int getHomeworkKind() {
		return homeworkKind;
	}
	public void setHomeworkKind(int homeworkKind) {
		this.homeworkKind = homeworkKind;
	}
	public int getAnswersheetFlag() {
		return answersheetFlag;
	}
	public void setAnswersheetFlag(int answersheetFlag) {
		this.answersheetFlag = answersheetFlag;
	}
	public float getTotalScore() {
		return totalScore;
	}
	public void setTotalScore(float totalScore) {
		this.totalScore = totalScore;
	}
	public float getMaxScore() {
		return maxScore;
	}
	public void setMaxScore(float maxScore) {
		this.maxScore = maxScore;
	}
	public float getMinScore() {
		return minScore;
	}
	public void setMinScore(float minScore) {
		this.minScore = minScore;
	}
	public float getAvgScore() {
		return avgScore;
	}
	public void setAvgScore(float avgScore) {
		this.avgScore = avgScore;
	}
	public float getTotalScore2() {
		return totalScore2;
	}
	public void setTotalScore2(float totalScore2) {
		this.totalScore2 = totalScore2;
	}
	public float getMaxScore2() {
		return maxScore2;
	}
	public void setMaxScore2(float maxScore2) {
		this.maxScore2 = maxScore2;
	}
	public float getMinScore2() {
		return minScore2;
	}
	public void setMinScore2(float minScore2) {
		this.minScore2 = minScore2;
	}
	public float getAvgScore2() {
		return avgScore2;
	}
	public void setAvgScore2(float avgScore2) {
		this.avgScore2 = avgScore2;
	}
	public String getExampaperId() {
		return exampaperId;
	}
	public void setExampaperId(String exampaperId) {
		this.exampaperId = exampaperId;
	}
	public String getExampaperId2() {
		return exampaperId2;
	}
	public void setExampaperId2(String exampaperId2) {
		this.exampaperId2 = exampaperId2;
	}
	public String getAnswersheetId() {
		return answersheetId;
	}
	public void setAnswersheetId(String answersheetId) {
		this.answersheetId = answersheetId;
	}
	public String getHomeworkId() {
		return homeworkId;
	}
	public void setHomeworkId(String homeworkId) {
		this.homeworkId = homeworkId;
	}
	public String getHomeworkClassId() {
		return homeworkClassId;
	}
	public void setHomeworkClassId(String homeworkClassId) {
		this.homeworkClassId = homeworkClassId;
	}
	public int getTotalQuestionNum() {
		return totalQuestionNum;
	}
	public void setTotalQuestionNum(int totalQuestionNum) {
		this.totalQuestionNum = totalQuestionNum;
	}
	public int getMaxCorrectQuestionNum() {
		return maxCorrectQuestionNum;
	}
	public void setMaxCorrectQuestionNum(int maxCorrectQuestionNum) {
		this.maxCorrectQuestionNum = maxCorrectQuestionNum;
	}
	public int getMinCorrectQuestionNum() {
		return minCorrectQuestionNum;
	}
	public void setMinCorrectQuestionNum(int minCorrectQuestionNum) {
		this.minCorrectQuestionNum = minCorrectQuestionNum;
	}
	public int getAvgCorrectQuestionNum() {
		return avgCorrectQuestionNum;
	}
	public void setAvgCorrectQuestionNum(int avgCorrectQuestionNum) {
		this.avgCorrectQuestionNum = avgCorrectQuestionNum;
	}
}
