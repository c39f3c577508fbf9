/*
 * Wraps the per-question result list of one homework report.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a homework by question (/homeworkReport/getPaperAndResultTeaByQuestion).
 */
public class CorrectResultV2QueMode implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null, not empty, when the response has no such list.
     */
    private List<CorrectResultV2QueModeBean> questionExamPaperAndAnswerBaseList;

    public List<CorrectResultV2QueModeBean> getQuestionExamPaperAndAnswerBaseList() {
        return questionExamPaperAndAnswerBaseList;
    }
}
