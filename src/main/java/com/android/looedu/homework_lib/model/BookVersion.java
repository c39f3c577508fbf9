package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * 教材版本 (textbook version) in the search filter of /teacher/getSearchInfo.
 */
public class BookVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
