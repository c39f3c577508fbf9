/*
 * Serializable data holder carrying a report id, an integer partition type, a PDF URL string and
 * an integer status through plain getters and setters, with six integer constants defined
 * alongside.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class WrongQuestionBookStatus implements Serializable {
    /**
     * Codes run consecutively from 1 to 6; no setter here checks its argument against them, so any
     * int can be stored.
     */
    public static final int STUDY_SUMMARY    = 1;
    public static final int WRONG_QUESTIONS  = 2;
    public static final int MY_ANSWER        = 3;
    public static final int SAME_QUESTIONS   = 4;
    public static final int SAME_QUESTIONS_ANSWER = 5;
    public static final int ALL              = 6;

    private String reportId;
    private int partitionType;
    private String pdfUrl;
    private int status;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public int getPartitionType() {
        return partitionType;
    }

    public void setPartitionType(int partitionType) {
        this.partitionType = partitionType;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
