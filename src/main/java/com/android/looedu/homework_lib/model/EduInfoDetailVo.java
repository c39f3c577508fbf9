package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Answer of /eduinfo/detail/{id}.
 */
public class EduInfoDetailVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private EduInfoContentVo content;

    public EduInfoContentVo getContent() {
        return content;
    }
}
