/*
 * Mutable record for one question: its id, a parent and a child position, a best-answer flag, and
 * id lists of students who answered right and wrong. bestAnswer can be set but has no getter here,
 * and the setters store the lists passed in.
 */
package com.fenbetia.teamobile.model.correct;

import java.util.List;

/**
 * A question of the N2 pen correction list with the students who answered it right and wrong.
 */
public class CorrectQuestionInfo {

    private String qId;
    /**
     * A pair of positions, parent then child, that are stored as ints without range checks.
     */
    private int parentPosition;
    private int position;
    private boolean bestAnswer;
    /**
     * Both setters store the caller's list itself, not a copy, so later edits by the caller show
     * here. Nothing stops one id from appearing in both lists.
     */
    private List<String> correctStuIds;
    private List<String> wrongStuIds;

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setBestAnswer(boolean bestAnswer) {
        this.bestAnswer = bestAnswer;
    }

    public List<String> getCorrectStuIds() {
        return correctStuIds;
    }

    public void setCorrectStuIds(List<String> correctStuIds) {
        this.correctStuIds = correctStuIds;
    }

    public List<String> getWrongStuIds() {
        return wrongStuIds;
    }

    public void setWrongStuIds(List<String> wrongStuIds) {
        this.wrongStuIds = wrongStuIds;
    }
}
