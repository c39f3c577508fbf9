/*
 * Carries a summary of how an exam paper's review stands: five integer counts and two rates held
 * as ready-made strings. The object is built empty and filled through its setters, and nothing
 * here computes one value from another, so the rates agree with the counts only if whoever fills
 * it keeps them so. It implements Serializable without a serialVersionUID, so the JVM derives one
 * from the class shape, and adding or changing fields alters it.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * 试卷批阅汇总结果
 * 
 * @ClassName: ExamReviewSummaryResult
 * 
 */
public class ExamReviewSummaryResult implements Serializable {
    public int getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public void setTotalQuestionNum(int totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }

    public int getExplainedQuesNum() {
        return explainedQuesNum;
    }

    public void setExplainedQuesNum(int explainedQuesNum) {
        this.explainedQuesNum = explainedQuesNum;
    }

    public int getRequestedQuesNum() {
        return requestedQuesNum;
    }

    public void setRequestedQuesNum(int requestedQuesNum) {
        this.requestedQuesNum = requestedQuesNum;
    }

    public int getExplainedRequestedNum() {
        return explainedRequestedNum;
    }

    public void setExplainedRequestedNum(int explainedRequestedNum) {
        this.explainedRequestedNum = explainedRequestedNum;
    }

    public int getTotalRequestedNum() {
        return totalRequestedNum;
    }

    public void setTotalRequestedNum(int totalRequestedNum) {
        this.totalRequestedNum = totalRequestedNum;
    }

    /**
     * The rate is returned exactly as set, already formatted as text, and it is null until
     * setExplainedNumRate is called.
     */
    public String getExplainedNumRate() {
        return explainedNumRate;
    }

    public void setExplainedNumRate(String explainedNumRate) {
        this.explainedNumRate = explainedNumRate;
    }

    public String getRequestedNumRate() {
        return requestedNumRate;
    }

    public void setRequestedNumRate(String requestedNumRate) {
        this.requestedNumRate = requestedNumRate;
    }

    public ExamReviewSummaryResult() {

    }

    private int totalQuestionNum;

    private int explainedQuesNum;

    private int requestedQuesNum;

    private int explainedRequestedNum;

    private int totalRequestedNum;

    private String explainedNumRate;// 讲解批阅率

    private String requestedNumRate;// 要求重做批阅率

}
