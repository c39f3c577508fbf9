/*
 * Fieldless serializable type, so any parsed page data is dropped.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A corrected page of a student's paper (HomeworkAnswerSheetAnswerPojoList.correctPaperUrl); nothing of it is read.
 */
public class PaperType implements Serializable {

    private static final long serialVersionUID = 1L;
}
