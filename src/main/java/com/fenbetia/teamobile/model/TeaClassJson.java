/*
 * Read-only grade id, subject id and name, and phase code, all as strings. Matching one against
 * another id therefore uses string equality, not a numeric comparison.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * A class subject the teacher teaches.
 */
public class TeaClassJson implements Serializable {

    private static final long serialVersionUID = 1L;

    private String gradeId;
    private String subjectId;
    private String subjectName;
    private String phaseCode;

    public String getGradeId() {
        return gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getPhaseCode() {
        return phaseCode;
    }
}
