/*
 * Holds one strengthening paper: its id, name and status, the score-rate range its questions fall
 * in, and the counts of sources and questions. paperDetailInfoList holds its detail entries, and
 * every field is read-only.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * A precise strengthening paper: questions whose score rate lies between minRate and maxRate, collected from
 * materialNum textbooks and homeworkNum homeworks.
 */
public class IncreaseTrainingPaper implements Serializable {

    private static final long serialVersionUID = 1L;

    private String paperId;
    private String paperName;
    /**
     * An int code; no value is given a meaning here.
     */
    private int status;
    /**
     * A float range. The class does not check that minRate is not above maxRate.
     */
    private float minRate;
    private float maxRate;
    /**
     * Appended and collected question counts, each 0 when missing.
     */
    private int appendQuesNum;
    private int materialNum;
    private int homeworkNum;
    private int collectedNum;
    private List<IncreaseTrainingPaperDetail> paperDetailInfoList;

    public String getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public int getStatus() {
        return status;
    }

    public float getMinRate() {
        return minRate;
    }

    public float getMaxRate() {
        return maxRate;
    }

    public int getAppendQuesNum() {
        return appendQuesNum;
    }

    public int getMaterialNum() {
        return materialNum;
    }

    public int getHomeworkNum() {
        return homeworkNum;
    }

    public int getCollectedNum() {
        return collectedNum;
    }

    public List<IncreaseTrainingPaperDetail> getPaperDetailInfoList() {
        return paperDetailInfoList;
    }
}
