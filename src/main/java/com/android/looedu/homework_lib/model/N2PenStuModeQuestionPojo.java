/*
 * Fieldless serializable type, so any parsed question data is dropped.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A question of one student in the N2 pen survey (N2PenStuModePojo.questions); nothing of it is read.
 */
public class N2PenStuModeQuestionPojo implements Serializable {

    private static final long serialVersionUID = 1L;
}
