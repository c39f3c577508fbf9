package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One question of an answer card; answers holds one CardAnswerPojo per sub-question.
 * localAnswer keeps the masks chosen on the phone, by sub-question position.
 */
public class CcardSetAnswerQuestion implements Serializable {

    private static final long serialVersionUID = 1L;

    private String answersheetQuestionId;
    private String questionTitle;
    private String questionType;
    private int questionNum;
    private int optionNum;
    private String optionType;
    private List<CardAnswerPojo> answers;
    private Map<Integer, String> localAnswer = new HashMap<>();

    public String getAnswersheetQuestionId() {
        return answersheetQuestionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionType() {
        return questionType;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getOptionNum() {
        return optionNum;
    }

    public String getOptionType() {
        return optionType;
    }

    public List<CardAnswerPojo> getAnswers() {
        return answers;
    }

    public Map<Integer, String> getLocalAnswer() {
        return localAnswer;
    }
}
