/*
 * Carries the descriptive fields of a single knowledge point, plus its type and subject ids, as a
 * serializable object.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class KnowledgePointPojo implements Serializable {
    /**
     * Fixing the serial version at 1L stops Java serialization from deriving one from the class
     * shape. Adding or removing members therefore does not, by that alone, make stored or
     * transferred instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String knowledgePointId;
    private String knowledgePointName;
    private String knowledgePointDesc;
    private String knowledgePointKey;
    private String pointType;
    private String subjectId;
    /**
     * Stored and returned as given, beside subjectId.
     */
    private String jyeooSubject;

    public String getKnowledgePointId() {
        return knowledgePointId;
    }

    public void setKnowledgePointId(String knowledgePointId) {
    }

    public String getKnowledgePointName() {
        return knowledgePointName;
    }

    public void setKnowledgePointName(String knowledgePointName) {
    }

    public String getKnowledgePointDesc() {
        return knowledgePointDesc;
    }

    public void setKnowledgePointDesc(String knowledgePointDesc) {
    }

    public String getKnowledgePointKey() {
        return knowledgePointKey;
    }

    public void setKnowledgePointKey(String knowledgePointKey) {
        this.knowledgePointKey = knowledgePointKey;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getJyeooSubject() {
        return jyeooSubject;
    }

    public void setJyeooSubject(String jyeooSubject) {
        this.jyeooSubject = jyeooSubject;
    }
}
