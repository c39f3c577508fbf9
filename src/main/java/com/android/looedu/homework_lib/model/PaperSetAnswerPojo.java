/*
 * Read-only pair of a paper header and its question list, both filled by parsing; either stays
 * null if the answer omits it.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Exam paper structure for setting its answer key (/exampaper/viewExamPaperData).
 */
public class PaperSetAnswerPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private ExamPaperInfo examPaperInfo;
    private List<WordQuestionPojo> wordQuestions;

    public ExamPaperInfo getExamPaperInfo() {
        return examPaperInfo;
    }

    public List<WordQuestionPojo> getWordQuestions() {
        return wordQuestions;
    }
}
