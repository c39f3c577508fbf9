package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A remark (评价) item with how often it was given; positive tells praise from criticism.
 */
public class Evaluate implements Serializable {

    private static final long serialVersionUID = 1L;

    private String evaluateId;
    private String evaluateName;
    private int evaluateType;
    private boolean positive;
    private int count;

    public String getEvaluateId() {
        return evaluateId;
    }

    public String getEvaluateName() {
        return evaluateName;
    }

    public void setEvaluateName(String evaluateName) {
        this.evaluateName = evaluateName;
    }

    public int getEvaluateType() {
        return evaluateType;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
