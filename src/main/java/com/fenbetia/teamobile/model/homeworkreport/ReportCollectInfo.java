/*
 * Immutable pair of a title and a text: both are set once in the constructor, and the class has no
 * setters.
 */
package com.fenbetia.teamobile.model.homeworkreport;

/**
 * A titled text of the report summary.
 */
public class ReportCollectInfo {

    private String title;
    private String content;

    public ReportCollectInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
