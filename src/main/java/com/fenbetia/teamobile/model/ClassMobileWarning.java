/*
 * Wraps the list of warned classes. Each entry carries only the class name.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * Classes whose students' phones have warnings (/student/checkStudentDeviceStatus).
 */
public class ClassMobileWarning implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null, not empty, when the response has no list.
     */
    private List<ClassMobileWraningDetail> riskClassList;

    public List<ClassMobileWraningDetail> getRiskClassList() {
        return riskClassList;
    }

    /**
     * A class with a warning.
     */
    public static class ClassMobileWraningDetail implements Serializable {
        private static final long serialVersionUID = 1L;
        private String className;

        public String getClassName() {
            return className;
        }
    }
}
