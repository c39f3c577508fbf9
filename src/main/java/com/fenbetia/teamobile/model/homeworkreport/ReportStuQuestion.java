/*
 * Has no fields, so serializing an instance writes only its class.
 */
package com.fenbetia.teamobile.model.homeworkreport;

import java.io.Serializable;

/**
 * A student of a report question (WordQuestionPojo.studentList); nothing of it is read.
 */
public class ReportStuQuestion implements Serializable {

    private static final long serialVersionUID = 1L;
}
