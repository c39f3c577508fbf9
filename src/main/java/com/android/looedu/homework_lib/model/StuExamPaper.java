/*
 * Fieldless serializable type; a parsed paper leaves nothing in it.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Answer of the student exam paper call (/exampaper/showStudentExamPaper); nothing of it is read.
 */
public class StuExamPaper implements Serializable {

    private static final long serialVersionUID = 1L;
}
