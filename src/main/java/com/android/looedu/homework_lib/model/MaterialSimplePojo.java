/*
 * Read-only description of one textbook in a list answer: its ids, display data such as name,
 * cover, edition, version and tag, and the grade, subject and term it belongs to. All fields are
 * strings with getters only.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A textbook (教材) of /material/getMaterialList.
 */
public class MaterialSimplePojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String materialId;
    private String materialName;
    private String bookId;
    private String coverUrl;
    private String editionNumber;
    private String versionName;
    private String gradeId;
    private String gradeName;
    private String subjectId;
    private String subjectName;
    /**
     * term is a String here, while MicroVideoSelectPojo holds term as an int, so matching the two
     * needs parsing.
     */
    private String term;
    private String tagName;

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEditionNumber() {
        return editionNumber;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTerm() {
        return term;
    }

    public String getTagName() {
        return tagName;
    }
}
