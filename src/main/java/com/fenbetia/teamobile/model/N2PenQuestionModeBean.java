/*
 * One row of a mixed list: type selects the row kind, title carries the header text, and
 * questionBean carries the question data.
 */
package com.fenbetia.teamobile.model;

/**
 * A row of the N2 pen result by question: a header (type 0) or a question (type 1).
 */
public class N2PenQuestionModeBean {

    /**
     * Nothing here ties the other fields to type, so a header row normally leaves questionBean
     * null and callers must branch on type before reading it.
     */
    private int type;
    private String title;
    private N2PenQuestionModeQuestionBean questionBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public N2PenQuestionModeQuestionBean getQuestionBean() {
        return questionBean;
    }

    public void setQuestionBean(N2PenQuestionModeQuestionBean questionBean) {
        this.questionBean = questionBean;
    }
}
