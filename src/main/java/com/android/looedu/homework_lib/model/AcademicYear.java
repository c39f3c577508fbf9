package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * 学年 (one entry of /academicYearCalendar/getAllAcademicYearCalendar); currentTerm is 1 or 2.
 */
public class AcademicYear implements Serializable {

    private static final long serialVersionUID = 1L;

    private String academicYearId;
    private String academicYearName;
    private boolean currentYear;
    private int currentTerm;
    private String endDate;
    private String lastTermStartDate;
    private String nextTermStartDate;

    public String getAcademicYearId() {
        return academicYearId;
    }

    public String getAcademicYearName() {
        return academicYearName;
    }

    public boolean isCurrentYear() {
        return currentYear;
    }

    public int getCurrentTerm() {
        return currentTerm;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getLastTermStartDate() {
        return lastTermStartDate;
    }

    public String getNextTermStartDate() {
        return nextTermStartDate;
    }
}
