package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Exam paper head in PaperSetAnswerPojo.
 */
public class ExamPaperInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String one_answer_content;

    public String getName() {
        return name;
    }

    public String getOne_answer_content() {
        return one_answer_content;
    }
}
