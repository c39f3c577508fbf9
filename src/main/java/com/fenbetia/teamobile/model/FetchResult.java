/*
 * Wraps the list of trend items returned by the class trend call.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the class trend call (/homework/getHomeworkStatisticsInfo).
 */
public class FetchResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null, not empty, when the response has no data.
     */
    private List<ClassTrendPojo> data;

    public List<ClassTrendPojo> getData() {
        return data;
    }
}
