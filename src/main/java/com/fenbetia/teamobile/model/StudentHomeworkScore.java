/*
 * Holds only a list of HomeworkScoreInfo. Serializing an instance also serializes every entry in
 * the list.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * A student's scores in the homeworks.
 */
public class StudentHomeworkScore implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<HomeworkScoreInfo> homeworkScoreInfos;

    public List<HomeworkScoreInfo> getHomeworkScoreInfos() {
        return homeworkScoreInfos;
    }
}
