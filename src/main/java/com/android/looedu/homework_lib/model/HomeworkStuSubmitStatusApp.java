/*
 * Extends the base submission-status model with the student's view of one homework: a status code
 * from the constants below, a coarse overall grade, right and wrong counts with accuracy, first
 * and last submission times, picture counts, finish time, and when the reference answer is shown.
 * The class only stores values. The counts, the accuracy and the time strings are each set on
 * their own, and nothing here keeps them consistent.
 */
package com.android.looedu.homework_lib.model;

// 学生作业提交状态表  
public class HomeworkStuSubmitStatusApp extends HomeworkStuSubmitStatus {
	
	/** 未知 */
	public static final int NONE = -1;
	
	/** 未提交 */
	public static final int UNSUBMIT = 0;
	
	/** 已提交 */
	public static final int SUBMITED = 1;
	
	/** 未批改 */
    public static final int UNCORRECT = 2;
    
    /** 已批改 */
    public static final int CORRECTED = 3;
    
    /** 重新批改 */
    public static final int RECORRECTTING = 4;
	
    /**
     * The grade scale for comprehensiveScore reuses 0, 2 and 3, the same numbers as UNSUBMIT,
     * UNCORRECT and CORRECTED. A value is therefore only meaningful against the field it came
     * from. No grade constant has the value 1.
     */
    public static final int BAD = 0;
    public static final int MIDDLE = 2;
    public static final int GOOD = 3;

    /**
     * Starts at NONE (-1), so an object whose grade was never set reads as unknown rather than
     * BAD.
     */
    private int comprehensiveScore=NONE; // 作业的综合评分   -1未知   0较差  2中  3好
    /**
     * Left at the int default 0, so a fresh object reports UNSUBMIT until setType is called.
     * Compare it against NONE through RECORRECTTING, not against the grade constants.
     */
    private int type; // 作业提交状态
    /**
     * Stored apart from type; nothing in this class relates the two.
     */
    private int maxType;

	/**
	 * allCount, rightCount and wrongCount have independent setters, and accuracy is set on its own
	 * too. Nothing here checks that right plus wrong equals all, or derives accuracy from the
	 * counts.
	 */
	private int allCount;
    private float accuracy; // 正确率
    private int wrongCount;
    private int rightCount;

    /**
     * Each timestamp has a matching display string, and the two are set separately, so the caller
     * has to keep them in step.
     */
    private long firstSubmitDate; // 第一次提交时间
    private String firstSubmitDateStr;
	private long lastSubmitDate; // 最后提交时间
	private String lastSubmitDateStr;

    private int submitCount; // 提交次数
    private int submitPicCount;
    private int submitPicForCheckCount;
	private int submitHomeworkAllPicCount;
    public int getSubmitPicForCheckCount() {
		return submitPicForCheckCount;
	}

	public void setSubmitPicForCheckCount(int submitPicForCheckCount) {
		this.submitPicForCheckCount = submitPicForCheckCount;
	}

	/**
	 * finishTime and diffFinishTime are separate longs; this class never derives one from the
	 * other.
	 */
	private long finishTime; // 完成时间 做题用的时间
    private long diffFinishTime; // 完成 做题用的时间
    private int showAnswerMode;// 参考答案显示类型
    private String showAnswerTime;// 参考答案显示时间
    /**
     * Likewise, showAnswerTime is kept as a string and its diff form as a long, each with its own
     * setter.
     */
    private long diffShowAnswerTime; // 参考答案显示时间转diff 形式
	private String singleCallResult;



	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getComprehensiveScore() {
		return comprehensiveScore;
	}

	public void setComprehensiveScore(int comprehensiveScore) {
		this.comprehensiveScore = comprehensiveScore;
	}

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public int getWrongCount() {
		return wrongCount;
	}

	public void setWrongCount(int wrongCount) {
		this.wrongCount = wrongCount;
	}

	public int getRightCount() {
		return rightCount;
	}

	public void setRightCount(int rightCount) {
		this.rightCount = rightCount;
	}

	public float getAccuracy() {
		return accuracy;
	}

	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}

	public int getMaxType() {
		return maxType;
	}

	public void setMaxType(int maxType) {
		this.maxType = maxType;
	}

	public long getFirstSubmitDate() {
		return firstSubmitDate;
	}

	public void setFirstSubmitDate(long firstSubmitDate) {
		this.firstSubmitDate = firstSubmitDate;
	}

	public String getFirstSubmitDateStr() {
		return firstSubmitDateStr;
	}

	public void setFirstSubmitDateStr(String firstSubmitDateStr) {
		this.firstSubmitDateStr = firstSubmitDateStr;
	}

	public long getLastSubmitDate() {
		return lastSubmitDate;
	}

	public void setLastSubmitDate(long lastSubmitDate) {
		this.lastSubmitDate = lastSubmitDate;
	}

	public String getLastSubmitDateStr() {
		return lastSubmitDateStr;
	}

	public void setLastSubmitDateStr(String lastSubmitDateStr) {
		this.lastSubmitDateStr = lastSubmitDateStr;
	}

	public int getSubmitCount() {
		return submitCount;
	}

	public void setSubmitCount(int submitCount) {
		this.submitCount = submitCount;
	}

	public int getSubmitPicCount() {
		return submitPicCount;
	}

	public void setSubmitPicCount(int submitPicCount) {
		this.submitPicCount = submitPicCount;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	public long getDiffFinishTime() {
		return diffFinishTime;
	}

	public void setDiffFinishTime(long diffFinishTime) {
		this.diffFinishTime = diffFinishTime;
	}

	public int getShowAnswerMode() {
		return showAnswerMode;
	}

	public void setShowAnswerMode(int showAnswerMode) {
		this.showAnswerMode = showAnswerMode;
	}

	public String getShowAnswerTime() {
		return showAnswerTime;
	}

	public void setShowAnswerTime(String showAnswerTime) {
		this.showAnswerTime = showAnswerTime;
	}

	public long getDiffShowAnswerTime() {
		return diffShowAnswerTime;
	}

	public void setDiffShowAnswerTime(long diffShowAnswerTime) {
		this.diffShowAnswerTime = diffShowAnswerTime;
	}

	public int getSubmitHomeworkAllPicCount() {
		return submitHomeworkAllPicCount;
	}

	public void setSubmitHomeworkAllPicCount(int submitHomeworkAllPicCount) {
		this.submitHomeworkAllPicCount = submitHomeworkAllPicCount;
	}

	public String getSingleCallResult() {
		return singleCallResult;
	}

	public void setSingleCallResult(String singleCallResult) {
		this.singleCallResult = singleCallResult;
	}
    
}
