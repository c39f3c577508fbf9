package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * One student's corrected paper from /homework/getAnswer, the same JSON as HomeworkAnswerSheetAnswerPojoList,
 * read with state as text ("2" and up: corrected); paperUrl holds the page images joined by ";".
 */
public class HomeworkCorrectResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String state;
    private int totalQuestionNum;
    private int rightQuestionNum;
    private int wrongQuestionNum;
    private double accuracy;
    private String paperUrl;

    public String getState() {
        return state;
    }

    public int getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public int getRightQuestionNum() {
        return rightQuestionNum;
    }

    public int getWrongQuestionNum() {
        return wrongQuestionNum;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public String getPaperUrl() {
        return paperUrl;
    }
}
