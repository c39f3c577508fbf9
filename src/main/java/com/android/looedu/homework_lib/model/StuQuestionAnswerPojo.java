/*
 * Fieldless serializable type; any parsed answer data is dropped.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A student's answer in QuestionExplanationShowPojo; nothing of it is read.
 */
public class StuQuestionAnswerPojo implements Serializable {

    private static final long serialVersionUID = 1L;
}
