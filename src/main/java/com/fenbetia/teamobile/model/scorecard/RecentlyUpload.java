/*
 * Carries the summary of one recent upload: its id, time, page tallies split by outcome, and an
 * import state. isStartDeal() is derived from state rather than read from a stored flag.
 */
package com.fenbetia.teamobile.model.scorecard;

public class RecentlyUpload {

    private String historyId;
    private String uploadTime;
    /**
     * The four tallies are declared together, default to 0 and are stored independently, so
     * nothing keeps successCount plus the other two within pageCount.
     */
    private int pageCount, successCount, abnormalCount, calibErrorCount;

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

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getAbnormalCount() {
        return abnormalCount;
    }

    public void setAbnormalCount(int abnormalCount) {
        this.abnormalCount = abnormalCount;
    }

    public int getCalibErrorCount() {
        return calibErrorCount;
    }

    public void setCalibErrorCount(int calibErrorCount) {
        this.calibErrorCount = calibErrorCount;
    }

    //state 1 开始导入
    //state 2 导入结束
    private int state;
    private boolean isStartDeal;

    /**
     * The result depends only on state: 2 gives true, while 1 or the unset default 0 gives false.
     */
    public boolean isStartDeal() {
        return state == 2;
    }

    public void setStartDeal(boolean startDeal) {
        isStartDeal = startDeal;
    }
}
