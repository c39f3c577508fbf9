/*
 * Holds a student's listening count for one explanation and whether he answered right.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * How often a student listened to a teacher's explanation; right is 1 when he answered the question right.
 */
public class ExplanationCheckInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String stuName;
    private String stuNum;
    /**
     * An int flag, not a boolean: 1 means right; 0, the default when missing, means not right.
     */
    private int right;
    private int count;

    public String getStuName() {
        return stuName;
    }

    public String getStuNum() {
        return stuNum;
    }

    public int getRight() {
        return right;
    }

    public int getCount() {
        return count;
    }
}
