/*
 * Describes one scorecard upload in the history list. It holds identity, time, subject, page
 * tallies, class and student counts, an import state, and two lists of UploadHistoryDetail entries
 * for marking mistakes and abnormal pages. Apart from the STATE_SUCCESS constant, every member is
 * a plain field with accessors, so interpreting state is left to callers.
 */
package com.fenbetia.teamobile.model.scorecard;

import java.util.List;

public class UploadHistory {
    private String historyId;
    private String uploadTime;
    private int pageCount;
    /**
     * The tallies are independent; this class does not check that finishDealCount, otherCount,
     * calibErrorCount and abnormalCount add up to pageCount.
     */
    private int finishDealCount;
    private int otherCount;
    private int calibErrorCount;
    private int abnormalCount;
    private String subjectName;

    /**
     * Equals the "import finished" value 2 from the state comment below. A check like getState()
     * == STATE_SUCCESS is true only for that state; 1 and the default 0 give false.
     */
    public static final int STATE_SUCCESS =2;

    //state 1 开始导入
    //state 2 导入结束
    private int state;

    /**
     * Both lists are null until set and are returned by reference, so a caller that adds to them
     * changes this record.
     */
    private List<UploadHistoryDetail> markMistakes;
    private List<UploadHistoryDetail> abnormalRecord;
    private int finishConfirmCount;
    private int studentCount;

    public int getClassCount() {
        return classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    /**
     * Declared after its accessors, which has no effect; it defaults to 0 like the other counts.
     */
    private int classCount;

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getFinishDealCount() {
        return finishDealCount;
    }

    public void setFinishDealCount(int finishDealCount) {
        this.finishDealCount = finishDealCount;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
    }

    public int getCalibErrorCount() {
        return calibErrorCount;
    }

    public void setCalibErrorCount(int calibErrorCount) {
        this.calibErrorCount = calibErrorCount;
    }

    public List<UploadHistoryDetail> getMarkMistakes() {
        return markMistakes;
    }

    public void setMarkMistakes(List<UploadHistoryDetail> markMistakes) {
        this.markMistakes = markMistakes;
    }

    public int getAbnormalCount() {
        return abnormalCount;
    }

    public void setAbnormalCount(int abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public int getFinishConfirmCount() {
        return finishConfirmCount;
    }

    public void setFinishConfirmCount(int finishConfirmCount) {
        this.finishConfirmCount = finishConfirmCount;
    }

    public List<UploadHistoryDetail> getAbnormalRecord() {
        return abnormalRecord;
    }

    public void setAbnormalRecord(List<UploadHistoryDetail> abnormalRecord) {
        this.abnormalRecord = abnormalRecord;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
