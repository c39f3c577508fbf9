package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A remark stamp of the subject's library (/homework_remark/list).
 */
public class HomeworkRemarkPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
