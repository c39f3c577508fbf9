/*
 * Subject record built either by parsing or by two constructors. The shorter constructor leaves
 * phaseCode null; the longer one delegates to it and then sets phaseCode.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * 学科 (subject); selected is 1 for the preset one of a filter.
 */
public class SubjectPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String subject_id;
    private String subject_name;
    /**
     * subject_short_name and subject_code are stored but have no getters here.
     */
    private String subject_short_name;
    private String subject_code;
    private String phaseCode;
    /**
     * selected has no setter and stays 0 for objects built by a constructor, so only parsed
     * objects can carry 1.
     */
    private int selected;

    public SubjectPojo(String subject_id, String subject_name, String subject_short_name, String subject_code) {
        this.subject_id = subject_id;
        this.subject_name = subject_name;
        this.subject_short_name = subject_short_name;
        this.subject_code = subject_code;
    }

    public SubjectPojo(String subject_id, String subject_name, String subject_short_name, String subject_code, String phaseCode) {
        this(subject_id, subject_name, subject_short_name, subject_code);
        this.phaseCode = phaseCode;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public String getPhaseCode() {
        return phaseCode;
    }

    public int getSelected() {
        return selected;
    }
}
