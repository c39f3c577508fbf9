package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * One student row of the class knowledge-point analysis.
 */
public class ClassKnowledgeAnalysis implements Serializable {

    private static final long serialVersionUID = 1L;

    private String studentName;
    private String studentNo;
    private String avgRate;
    private String diffRate;

    public String getStudentName() {
        return studentName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public String getAvgRate() {
        return avgRate;
    }

    public String getDiffRate() {
        return diffRate;
    }
}
