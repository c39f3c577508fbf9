/*
 * Serializable holder for one answer: its text and type code, score obtained, an int right flag,
 * and text fields for check content and right detail.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

public class QuestionAnswerPojo implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances stay readable across compatible field
     * changes.
     */
    private static final long serialVersionUID = 6106325096195639380L;
    private String answer;      // 实际的答案
    private int answerType;     // 表示答案的类型
    private float scoreGot;     // 得分
    private int right;      // 答案是否正确
    private String checkContent;    // 判错内容
    /**
     * rightDetail is a String here but an int in the DAO's entity, so copying between the two
     * needs a conversion.
     */
    private String rightDetail;    //正确答案的具体内容

    public String getAnswer() {
        return this.answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public float getScoreGot() {
        return scoreGot;
    }

    public void setScoreGot(float scoreGot) {
        this.scoreGot = scoreGot;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getRightDetail() {
        return rightDetail;
    }

    public void setRightDetail(String rightDetail) {
        this.rightDetail = rightDetail;
    }

}
