/*
 * Read-only index entry holding a question id, with its order and type as ints that are 0 when
 * absent.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A question of a homework that needs correcting.
 */
public class QuestionIndexPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String questionId;
    private int order;
    private int type;

    public String getQuestionId() {
        return questionId;
    }

    public int getOrder() {
        return order;
    }

    public int getType() {
        return type;
    }
}
