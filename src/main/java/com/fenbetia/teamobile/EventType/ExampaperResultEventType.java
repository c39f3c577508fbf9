/*
 * Serializable event that wraps the answer-sheet record it concerns, together with a type. The
 * two-argument constructor leaves imgPath null. Only events made with the four-argument form carry
 * an image path for receivers.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;

import java.io.Serializable;

/**
 * Click on an exam paper result. type 1: the answer image at position (imgPath) was tapped,
 * type 2: show the answer key of the subjective question.
 */
public class ExampaperResultEventType implements Serializable {
    /**
     * Holds the very object the sender passed, so changes made to it after posting are seen by
     * receivers.
     */
    private HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo;
    private int type;
    /**
     * Null for events built with the two-argument constructor.
     */
    private String imgPath;

    public ExampaperResultEventType(HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo, int type) {
        this.homeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojo;
        this.type = type;
    }

    public ExampaperResultEventType(HomeworkAnswerSheetAnswerPojo homeworkAnswerSheetAnswerPojo, int type, int position, String imgPath) {
        this.homeworkAnswerSheetAnswerPojo = homeworkAnswerSheetAnswerPojo;
        this.type = type;
        this.imgPath = imgPath;
    }

    public HomeworkAnswerSheetAnswerPojo getHomeworkAnswerSheetAnswerPojo() {
        return homeworkAnswerSheetAnswerPojo;
    }

    public int getType() {
        return type;
    }

    public String getImgPath() {
        return imgPath;
    }
}
