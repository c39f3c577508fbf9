/*
 * Holds one uploaded pen record: the homework and class it was recorded for, what it covers and
 * when it was captured. Only homeworkIdRequest and the *New fields have setters, so the received
 * values stay as they came while the teacher's choices are stored next to them. A screen can then
 * show the new pick or fall back to the original by checking the *New value.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * A record of pen data uploaded from a smart pen. The *New fields and homeworkIdRequest hold the homework and
 * class the teacher picks on the phone instead ("" when unchanged).
 */
public class DigitalPenData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The received homework and class ids; read-only, so choices made on the phone never overwrite
     * them.
     */
    private String homeworkId;
    private String homeworkName;
    private String homeworkClassId;
    private String classId;
    private String className;
    private String subjectName;
    private String materialName;
    /**
     * Ints that default to 0 when missing.
     */
    private int pageCount;
    private int studentCount;
    /**
     * Times are kept as received strings, with no parsing here.
     */
    private String startTime;
    private String endTime;
    private String downloadTime;
    /**
     * Read-only, as received with the record.
     */
    private String recordUrl;
    /**
     * The homework id to send with a request, kept apart from homeworkId so the original stays
     * readable.
     */
    private String homeworkIdRequest;
    /**
     * Each *New field pairs with an original above: homeworkNameNew with homeworkName, classIdNew
     * with classId, and so on.
     */
    private String homeworkNameNew;
    private String homeworkClassIdNew;
    private String classIdNew;
    private String classNameNew;

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public String getHomeworkIdRequest() {
        return homeworkIdRequest;
    }

    public void setHomeworkIdRequest(String homeworkIdRequest) {
        this.homeworkIdRequest = homeworkIdRequest;
    }

    public String getHomeworkNameNew() {
        return homeworkNameNew;
    }

    public void setHomeworkNameNew(String homeworkNameNew) {
        this.homeworkNameNew = homeworkNameNew;
    }

    public String getHomeworkClassIdNew() {
        return homeworkClassIdNew;
    }

    public void setHomeworkClassIdNew(String homeworkClassIdNew) {
        this.homeworkClassIdNew = homeworkClassIdNew;
    }

    public String getClassIdNew() {
        return classIdNew;
    }

    public void setClassIdNew(String classIdNew) {
        this.classIdNew = classIdNew;
    }

    public String getClassNameNew() {
        return classNameNew;
    }

    public void setClassNameNew(String classNameNew) {
        this.classNameNew = classNameNew;
    }
}
