/*
 * Holds the teacher's homework settings as integer codes. No setters exist, so every field keeps
 * its default until deserialization fills it.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * The teacher's homework settings (/setting/getHomeworkSetting). commentType: 1 on the phone, 2 N2 pen,
 * 3 T1 pen, 4 by hand, 5 by question; digtalPenType: 1 N2, 2 T1.
 */
public class AssignHomeworkSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    private int inputType;
    private int qrcodeMode;
    /**
     * 0, the default when the field is missing, matches neither pen type listed above.
     */
    private int digtalPenType;
    /**
     * A missing value reads as 0, which lies outside the codes 1 to 5.
     */
    private int commentType;
    private int scoreMode;
    private int showAnswerMode;

    public int getInputType() {
        return inputType;
    }

    public int getQrcodeMode() {
        return qrcodeMode;
    }

    public int getDigtalPenType() {
        return digtalPenType;
    }

    public int getCommentType() {
        return commentType;
    }

    public int getScoreMode() {
        return scoreMode;
    }

    public int getShowAnswerMode() {
        return showAnswerMode;
    }
}
