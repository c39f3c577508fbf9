/*
 * Counts submissions two ways, on time versus late and before versus after the answer is
 * published, and keeps three fixed-size score arrays that all start at zero. Setters replace
 * values outright. Getters hand back the stored array itself, so writing into a returned array
 * changes this object.
 */
package com.android.looedu.homework_lib.model;

public class StudentSubmitAnalysisPojo {
	
	int timelySubmitNum = 0;
	int delayedSubmitNum = 0;
	int beforePublishAnswerSubmitNum = 0;
	int afterPublishAnswerSubmitNum = 0;
	/**
	 * Each score array starts with three zero slots. A setter may swap in an array of any length,
	 * so code that reads a fixed index depends on what the caller supplied.
	 */
	int[] comprehensiveScoreInfo = new int[]{0, 0, 0};
	int[] paperScoreInfo = new int[]{0, 0, 0};
	int[] finishScoreInfo = new int[]{0, 0, 0};
	
	
	public int getTimelySubmitNum() {
		return timelySubmitNum;
	}
	public void setTimelySubmitNum(int timelySubmitNum) {
		this.timelySubmitNum = timelySubmitNum;
	}
	public int getDelayedSubmitNum() {
		return delayedSubmitNum;
	}
	public void setDelayedSubmitNum(int delayedSubmitNum) {
		this.delayedSubmitNum = delayedSubmitNum;
	}
	public int getBeforePublishAnswerSubmitNum() {
		return beforePublishAnswerSubmitNum;
	}
	public void setBeforePublishAnswerSubmitNum(int beforePublishAnswerSubmitNum) {
		this.beforePublishAnswerSubmitNum = beforePublishAnswerSubmitNum;
	}
	public int getAfterPublishAnswerSubmitNum() {
		return afterPublishAnswerSubmitNum;
	}
	public void setAfterPublishAnswerSubmitNum(int afterPublishAnswerSubmitNum) {
		this.afterPublishAnswerSubmitNum = afterPublishAnswerSubmitNum;
	}
	public int[] getComprehensiveScoreInfo() {
		return comprehensiveScoreInfo;
	}
	public void setComprehensiveScoreInfo(int[] comprehensiveScoreInfo) {
		this.comprehensiveScoreInfo = comprehensiveScoreInfo;
	}
	public int[] getPaperScoreInfo() {
		return paperScoreInfo;
	}
	public void setPaperScoreInfo(int[] paperScoreInfo) {
		this.paperScoreInfo = paperScoreInfo;
	}
	public int[] getFinishScoreInfo() {
		return finishScoreInfo;
	}
	public void setFinishScoreInfo(int[] finishScoreInfo) {
		this.finishScoreInfo = finishScoreInfo;
	}
	
	

}
