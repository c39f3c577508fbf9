/*
 * Fieldless serializable type, so any parsed question data is dropped.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A question of a chapter of a student's exam paper (StuExamPaperChapter.questions); nothing of it is read.
 */
public class StuExamPaperQuestion implements Serializable {

    private static final long serialVersionUID = 1L;
}
