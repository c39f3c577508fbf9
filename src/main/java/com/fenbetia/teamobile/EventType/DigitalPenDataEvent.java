/*
 * Serializable event built from its type alone. The record position and the four submit strings
 * are attached through setters before posting. Any String left unset reads back as null.
 */
package com.fenbetia.teamobile.EventType;

import java.io.Serializable;

/**
 * Click on a stored digital-pen record at pos. type 1: change its class, type 2: change its
 * homework, type 3: submit it (data url, class, homework class and homework ids).
 */
public class DigitalPenDataEvent implements Serializable {
    private int type;
    /**
     * Defaults to 0 until setPos is called, so an event whose sender never sets it refers to the
     * first record.
     */
    private int pos;
    /**
     * These four strings matter only when the event is a submit. The event holds them as given and
     * applies no check.
     */
    private String dataUrl;
    private String classId;
    private String homeworkClassId;
    private String homeworkId;

    public DigitalPenDataEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }
}
