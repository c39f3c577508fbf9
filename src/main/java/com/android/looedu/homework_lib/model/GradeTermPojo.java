package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A grade with its volume (term) as offered by /grade/getGradeTerm.
 */
public class GradeTermPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String gradeId;
    private String gradeName;
    private String term;
    private boolean defaultSelected;

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getTerm() {
        return term;
    }

    public boolean isDefaultSelected() {
        return defaultSelected;
    }
}
