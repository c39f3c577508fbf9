package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer-card structure for setting its answer key (/answersheet/answersheetkey).
 */
public class CardSetAnswerPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String answersheetName;
    private List<CcardSetAnswerQuestion> answersheetQuestions;

    public String getAnswersheetName() {
        return answersheetName;
    }

    public List<CcardSetAnswerQuestion> getAnswersheetQuestions() {
        return answersheetQuestions;
    }
}
