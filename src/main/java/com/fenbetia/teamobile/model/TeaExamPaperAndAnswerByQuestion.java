/*
 * Read-only result for a homework grouped by question: subject name, homework type, an average and
 * a highest correct rate, and a list of per-question entries.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * Correction result of a homework by question.
 */
public class TeaExamPaperAndAnswerByQuestion implements Serializable {

    private static final long serialVersionUID = 1L;

    private String subjectName;
    private String homeworkType;
    /**
     * Both rates are stored as given, and nothing checks that the highest rate is not below the
     * average.
     */
    private float avgCorrectRate;
    private float maxCorrectRate;
    private List<QuestionExamPaperAndAnswerBase> questionExamPaperAndAnswerBaseList;

    public String getSubjectName() {
        return subjectName;
    }

    public String getHomeworkType() {
        return homeworkType;
    }

    public float getAvgCorrectRate() {
        return avgCorrectRate;
    }

    public float getMaxCorrectRate() {
        return maxCorrectRate;
    }

    public List<QuestionExamPaperAndAnswerBase> getQuestionExamPaperAndAnswerBaseList() {
        return questionExamPaperAndAnswerBaseList;
    }
}
