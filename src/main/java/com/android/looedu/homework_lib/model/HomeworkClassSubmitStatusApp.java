/*
 * Describes the submission status of one homework across a class: its name and finish time,
 * students grouped into corrected, submitted and unsubmitted lists, counts, a recorrect setting,
 * and an attached statistics object. It is a plain Serializable bean, and nothing in it moves
 * students between lists or checks the counts against them.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape; any field change alters
 * it and earlier serialized instances no longer load.
 */
public class HomeworkClassSubmitStatusApp implements Serializable {
    private String homeworkName;
    /**
     * The Date is mutable, and both accessors pass the same object in and out without copying.
     */
    private Date finishTime;

    /**
     * The three lists start empty and non-null, and a setter swaps in the caller's list itself.
     * They are package-private, so code in this package can read them directly.
     */
    List<HomeworkStuSubmitStatusApp> corrected = new ArrayList<>();
    List<HomeworkStuSubmitStatusApp> submitted = new ArrayList<>();
    List<HomeworkStuSubmitStatusApp> unSubmitted = new ArrayList<>();

    /**
     * Stored as given, not computed from the sizes of the three lists.
     */
    private int allStuCount;
    private int maxCorrectCount;

    /**
     * An int rather than a boolean; this class gives no meaning to its values.
     */
    private int canRecorrect;

    private StudentSubmitAnalysisPojo studentHomeworkSubmitStatistics;

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public List<HomeworkStuSubmitStatusApp> getCorrected() {
        return corrected;
    }

    public void setCorrected(List<HomeworkStuSubmitStatusApp> corrected) {
        this.corrected = corrected;
    }

    public List<HomeworkStuSubmitStatusApp> getSubmitted() {
        return submitted;
    }

    public void setSubmitted(List<HomeworkStuSubmitStatusApp> submitted) {
        this.submitted = submitted;
    }

    public List<HomeworkStuSubmitStatusApp> getUnSubmitted() {
        return unSubmitted;
    }

    public void setUnSubmitted(List<HomeworkStuSubmitStatusApp> unSubmitted) {
        this.unSubmitted = unSubmitted;
    }

    public int getAllStuCount() {
        return allStuCount;
    }

    public void setAllStuCount(int allStuCount) {
        this.allStuCount = allStuCount;
    }

    public int getMaxCorrectCount() {
        return maxCorrectCount;
    }

    public void setMaxCorrectCount(int maxCorrectCount) {
        this.maxCorrectCount = maxCorrectCount;
    }

    public int getCanRecorrect() {
        return canRecorrect;
    }

    public void setCanRecorrect(int canRecorrect) {
        this.canRecorrect = canRecorrect;
    }

    public StudentSubmitAnalysisPojo getStudentHomeworkSubmitStatistics() {
        return studentHomeworkSubmitStatistics;
    }

    public void setStudentHomeworkSubmitStatistics(StudentSubmitAnalysisPojo studentHomeworkSubmitStatistics) {
        this.studentHomeworkSubmitStatistics = studentHomeworkSubmitStatistics;
    }


}
