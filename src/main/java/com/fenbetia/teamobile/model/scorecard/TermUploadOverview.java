/*
 * Aggregates one term's scorecard upload statistics. These are page totals split by processing
 * stage, counts of uploads, classes, students, subjects, grades and homework, error and abnormal
 * tallies, and a nested RecentlyUpload for the latest upload. Each value is a plain field with a
 * getter and setter and no logic, so the object only mirrors whatever data is put into it.
 */
package com.fenbetia.teamobile.model.scorecard;

public class TermUploadOverview {

    private String termName;

    /**
     * The stage counts are independent ints; nothing here enforces dealedPageCount +
     * dealingPageCount == totalPageCount or any other sum.
     */
    private int totalPageCount;//上传试卷总页数
    private int dealedPageCount;//分析成功
    private int dealingPageCount;// 分析中
    private int uploadCount;//上传次数
    private int classCount;//班级数
    private int studentCount;// 参考班级的人数
    private int subjectCount; //科目数
    /**
     * Kept apart from abnormalCount, and this class never subtracts a page counted in one from the
     * other.
     */
    private int calibErrorCount;//上传试卷标定错误 阅卷标志位错误 缺考标志位缺失
    private int abnormalCount;//试卷异常（污染，空白）

    /**
     * Reads a field declared further down, which Java allows because field position in the class
     * does not matter to methods.
     */
    public int getGradeCount() {
        return gradeCount;
    }

    public void setGradeCount(int gradeCount) {
        this.gradeCount = gradeCount;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(int studentCount) {
        this.studentCount = studentCount;
    }

    /**
     * Like the counts above, these default to 0 until a setter is called.
     */
    private int finishConfirmCount; //已确认
    private int gradeCount;
    private int homeworkCount;

    public RecentlyUpload getRecentlyUpload() {
        return recentlyUpload;
    }

    public void setRecentlyUpload(RecentlyUpload recentlyUpload) {
        this.recentlyUpload = recentlyUpload;
    }

    /**
     * Null until setRecentlyUpload is called, so callers must check it before reading its fields.
     * The getter returns the same object, not a copy.
     */
    private RecentlyUpload recentlyUpload;

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public int getDealedPageCount() {
        return dealedPageCount;
    }

    public void setDealedPageCount(int dealedPageCount) {
        this.dealedPageCount = dealedPageCount;
    }

    public int getDealingPageCount() {
        return dealingPageCount;
    }

    public void setDealingPageCount(int dealingPageCount) {
        this.dealingPageCount = dealingPageCount;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    public int getClassCount() {
        return classCount;
    }

    public void setClassCount(int classCount) {
        this.classCount = classCount;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }

    public int getCalibErrorCount() {
        return calibErrorCount;
    }

    public void setCalibErrorCount(int calibErrorCount) {
        this.calibErrorCount = calibErrorCount;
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
}
