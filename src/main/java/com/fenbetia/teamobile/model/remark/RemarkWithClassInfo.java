/*
 * Read-only remark name with a list of ClassInfo, one per class, each carrying its own count for
 * this remark.
 */
package com.fenbetia.teamobile.model.remark;

import java.io.Serializable;
import java.util.List;

/**
 * A remark item with how often each class got it.
 */
public class RemarkWithClassInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String evaluateName;
    private List<ClassInfo> classList;

    public String getEvaluateName() {
        return evaluateName;
    }

    public List<ClassInfo> getClassList() {
        return classList;
    }
}
