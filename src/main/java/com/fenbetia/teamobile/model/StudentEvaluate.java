/*
 * A named group of library Evaluate entries. Because the class is Serializable and the list is not
 * transient, writing an instance also writes each Evaluate.
 */
package com.fenbetia.teamobile.model;

import com.android.looedu.homework_lib.model.Evaluate;

import java.io.Serializable;
import java.util.List;

/**
 * A group of remark items.
 */
public class StudentEvaluate implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private List<Evaluate> evaluateList;

    public String getName() {
        return name;
    }

    public List<Evaluate> getEvaluateList() {
        return evaluateList;
    }
}
