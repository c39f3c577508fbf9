/*
 * Wraps the per-student result list together with the homework's comment type.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a homework by student (/homeworkReport/getPaperAndResultTeaByStu).
 */
public class CorrectResultV2StuMode implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A String here, while AssignHomeworkSetting holds its commentType as an int.
     */
    private String commentType;
    private List<CorrectResultV2StuModeBean> stuExamPaperAndAnswerList;

    public String getCommentType() {
        return commentType;
    }

    public List<CorrectResultV2StuModeBean> getStuExamPaperAndAnswerList() {
        return stuExamPaperAndAnswerList;
    }
}
