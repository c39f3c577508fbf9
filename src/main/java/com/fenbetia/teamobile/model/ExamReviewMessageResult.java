/*
 * Holds one review request: the student's name, when it was made and the attached media.
 */
package com.fenbetia.teamobile.model;

import com.android.looedu.homework_lib.model.MediaPojo;

import java.io.Serializable;
import java.util.List;

/**
 * A student's request for a review of a question, with its voice or image media.
 */
public class ExamReviewMessageResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String stuName;
    /**
     * A string as received; it is not parsed here.
     */
    private String createTime;
    /**
     * Null when the request has no media field.
     */
    private List<MediaPojo> mediaList;

    public String getStuName() {
        return stuName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<MediaPojo> getMediaList() {
        return mediaList;
    }
}
