package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A grade in the search filter; selected is 1 for the preset one.
 */
public class GradePojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String gradeId;
    private String gradeName;
    private int selected;

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getSelected() {
        return selected;
    }
}
