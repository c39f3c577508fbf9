package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * One objective question of an answer card as uploaded with its key (sent to /homework/set_answersheet_answer).
 */
public class CardUploadAnswerPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String questionId;
    private List<Integer> answer;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setAnswer(List<Integer> answer) {
        this.answer = answer;
    }
}
