/*
 * Write-only request body. Setters fill the option id and its right flag, and there are no
 * getters, so only the serializer that sends the body reads them.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * An option of an exam paper question as uploaded with its key (/exampaper/setAnswer).
 */
public class PaperUploadAnswerPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private boolean answer;

    public void setId(String id) {
        this.id = id;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }
}
