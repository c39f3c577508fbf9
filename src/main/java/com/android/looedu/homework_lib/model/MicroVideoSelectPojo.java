/*
 * Read-only filter bundle parsed from a response: three option lists plus the current term as an
 * int.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Search filter of /teacher/getSearchInfo: grades, subjects, textbook versions and the current term (1 or 2).
 */
public class MicroVideoSelectPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<GradePojo> grades;
    private List<SubjectPojo> subjects;
    private List<BookVersion> selects;
    /**
     * term starts at 0, which matches neither expected value, so a missing term reads as 0.
     */
    private int term;

    public List<GradePojo> getGrades() {
        return grades;
    }

    public List<SubjectPojo> getSubjects() {
        return subjects;
    }

    public List<BookVersion> getSelects() {
        return selects;
    }

    public int getTerm() {
        return term;
    }
}
