/*
 * Read-only pair of lists: per-class ClassInfo counts and per-remark RemarkWithClassInfo entries,
 * which each hold ClassInfo items of their own.
 */
package com.fenbetia.teamobile.model.remark;

import java.io.Serializable;
import java.util.List;

/**
 * The teacher's remarks in an academic year, by class and by item.
 */
public class TeacherRemarkPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ClassInfo> classList;
    private List<RemarkWithClassInfo> evaluateList;

    public List<ClassInfo> getClassList() {
        return classList;
    }

    public List<RemarkWithClassInfo> getEvaluateList() {
        return evaluateList;
    }
}
