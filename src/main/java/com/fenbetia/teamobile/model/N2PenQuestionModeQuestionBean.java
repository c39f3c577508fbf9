/*
 * Plain holder for one question's statistics: right, half-right and wrong counts and the student
 * total, all as strings, plus a float correct ratio and total score. It only stores values and
 * derives none of them, so the caller has to set correctRatio in step with the counts.
 */
package com.fenbetia.teamobile.model;

/**
 * 后台对于一道题目的选择叫题杆，一个题杆上可以有多个选择。如果对应在自定义评改中，最原始的可添加选择就叫选项 也叫选项。最新需求中，多选和客观题根据选择情况，分成全对、半对、错误。所以计算下来的选择就有两部分了，对选择来说就是一个题目下选择的选择；
 * 对题目来说，就是所有选择和半对的人数
 */

public class N2PenQuestionModeQuestionBean {
    private String oder;
    /**
     * Because the counts are strings, any arithmetic on them, such as working out a ratio, needs
     * parsing by the caller.
     */
    private String rightNum;//正确的数量
    private String halfRightNum;//半对的人数
    private String faultNum;// 错误的数量
    private String sumStudent;// 该题的总人数
    private  float correctRatio; //正确率
    private String questionId;//题目id
    private String questionType;
    private float totalScore;
    public String getOder() {
        return oder;
    }

    public void setOder(String oder) {
        this.oder = oder;
    }

    public String getRightNum() {
        return rightNum;
    }

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    public String getSumStudent() {
        return sumStudent;
    }

    public void setSumStudent(String sumStudent) {
        this.sumStudent = sumStudent;
    }

    public float getCorrectRatio() {
        return correctRatio;
    }

    public void setCorrectRatio(float correctRatio) {
        this.correctRatio = correctRatio;
    }

    public String getFaultNum() {
        return faultNum;
    }

    public void setFaultNum(String faultNum) {
        this.faultNum = faultNum;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public String getHalfRightNum() {
        return halfRightNum;
    }

    public void setHalfRightNum(String halfRightNum) {
        this.halfRightNum = halfRightNum;
    }
}
