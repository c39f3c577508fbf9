/*
 * Small serializable key pairing a question id with its order, carrying a correct rate as an extra
 * value that takes no part in equality or hashing.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * 题目-题号-正确率
 */
public class QuestionKeyWrapper  implements Serializable{
    private static final long serialVersionUID = -3046407269213709836L;

    private String questionId;
    private int order;
    private float correctRate;

    public QuestionKeyWrapper() {
    }

    public QuestionKeyWrapper(String questionId, int order) {
        this.questionId = questionId;
        this.order = order;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    /**
     * Two wrappers are equal when order matches and questionId matches, with two null ids counting
     * as equal; correctRate is ignored, so ("q1", 2) with rate 0.5 equals ("q1", 2) with rate 0.9.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuestionKeyWrapper that = (QuestionKeyWrapper) o;

        if (order != that.order) return false;
        return questionId != null ? questionId.equals(that.questionId) : that.questionId == null;
    }

    @Override
    public String toString() {
        return "QuestionKeyWrapper{" +
                "questionId='" + questionId + '\'' +
                ", order=" + order +
                '}';
    }

    /**
     * Hashes the same two fields that equals compares, so the wrapper works as a hash key, and
     * setting correctRate on an entry already in a HashMap or HashSet does not move it.
     */
    @Override
    public int hashCode() {
        int result = questionId != null ? questionId.hashCode() : 0;
        result = 31 * result + order;
        return result;
    }
}
