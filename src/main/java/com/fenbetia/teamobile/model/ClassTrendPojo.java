/*
 * Adds no fields, so each trend item carries exactly the HomeworkStatistics values.
 */
package com.fenbetia.teamobile.model;

/**
 * One homework of the class score trend (/homework/getHomeworkStatisticsInfo): the HomeworkStatistics fields.
 */
public class ClassTrendPojo extends HomeworkStatistics {

    private static final long serialVersionUID = 1L;
}
