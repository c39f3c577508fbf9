/*
 * Fieldless serializable type; any parsed score data is dropped.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A student score row of HomeworkScoreStatus; nothing of it is read.
 */
public class StuHomeworkScorePojo implements Serializable {

    private static final long serialVersionUID = 1L;
}
