/*
 * Wrapper holding one list of score entries; the list is null if the answer omits it, so check it
 * before iterating.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Recent homework scores of a student.
 */
public class RecentHomeworkScoreStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<HomeworkScoreStatus> homeworkScoreStatusList;

    public List<HomeworkScoreStatus> getHomeworkScoreStatusList() {
        return homeworkScoreStatusList;
    }
}
