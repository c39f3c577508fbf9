/*
 * Read-only pair of syllabus_img and update_time_Str. Both are strings, so parse the time before
 * comparing it.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * The timetable: an image and when it was last changed.
 */
public class SyllabusPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String syllabus_img;
    private String update_time_Str;

    public String getSyllabus_img() {
        return syllabus_img;
    }

    public String getUpdate_time_Str() {
        return update_time_Str;
    }
}
