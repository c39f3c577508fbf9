/*
 * Recursive node of a chapter tree: children holds nested nodes and leaf marks the end of a
 * branch. value and label come from parsing, and the last four fields have setters so a chosen
 * node can carry its context with it.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter of a textbook's table of contents: value is its id, label its title.
 * titleInfo, materialId, gradeId and subjectId are set on the phone when a chapter is picked.
 */
public class MaterialTreeNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String value;
    private String label;
    private boolean leaf;
    /**
     * children may be null for a leaf or when the answer omits it, so check it before walking the
     * tree.
     */
    private List<MaterialTreeNode> children;
    private String titleInfo;
    private String materialId;
    private String gradeId;
    private String subjectId;

    public String getValue() {
        return value;
    }

    /**
     * value is the only parsed field with a setter, so it can be rewritten after parsing.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public List<MaterialTreeNode> getChildren() {
        return children;
    }

    public String getTitleInfo() {
        return titleInfo;
    }

    public void setTitleInfo(String titleInfo) {
        this.titleInfo = titleInfo;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
