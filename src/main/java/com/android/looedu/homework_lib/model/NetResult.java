/*
 * Three-string result envelope with getters only; check title before trusting result or
 * resultData.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Answer of the find-password calls: title "Success" or "Error", result the message, resultData the payload.
 */
public class NetResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String result;
    /**
     * resultData is a plain String, so a structured payload needs its own parsing.
     */
    private String resultData;

    public String getTitle() {
        return title;
    }

    public String getResult() {
        return result;
    }

    public String getResultData() {
        return resultData;
    }
}
