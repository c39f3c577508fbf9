/*
 * Read-only record of one student's answer: name, number, submit status, answer text, right flag,
 * score and remarks. Alongside these it holds a list of picked pictures that only this object's
 * owner sets.
 */
package com.fenbetia.teamobile.model;

import com.fenbetia.teamobile.adapter.WrongStuPicAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * A student's answer to a question; answer holds the image paths joined by "|" for photographed answers.
 * picList is the pictures picked on the phone.
 */
public class QuestionExamPaperStuAnswer implements Serializable {

    private static final long serialVersionUID = 1L;

    private String stuName;
    private String stuNum;
    /**
     * Submit status and the right flag are strings, so callers compare them as text, not as
     * numbers or booleans.
     */
    private String submitStatus;
    private String answer;
    private String right;
    private float gotScore;
    private String remarks;
    /**
     * Marked transient, so Java serialization skips it: after an instance is read back, picList is
     * null and must be set again with setPicList. The setter stores the caller's list itself, so
     * later changes to that list show here.
     */
    private transient List<WrongStuPicAdapter.PicItem> picList;

    public String getStuName() {
        return stuName;
    }

    public String getStuNum() {
        return stuNum;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public String getAnswer() {
        return answer;
    }

    public String getRight() {
        return right;
    }

    public float getGotScore() {
        return gotScore;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<WrongStuPicAdapter.PicItem> getPicList() {
        return picList;
    }

    public void setPicList(List<WrongStuPicAdapter.PicItem> picList) {
        this.picList = picList;
    }
}
