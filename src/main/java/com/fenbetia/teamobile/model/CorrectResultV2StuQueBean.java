/*
 * Adds nothing to StuCalibQuestionDetail, so the two types hold the same fields.
 */
package com.fenbetia.teamobile.model;

/**
 * A question of one student's result; the same JSON as StuCalibQuestionDetail.
 */
public class CorrectResultV2StuQueBean extends StuCalibQuestionDetail {

    private static final long serialVersionUID = 1L;
}
