package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Answer of /eduinfo/mupdate/{id} (collect a news item); nothing of it is read.
 */
public class EduInfoCreateVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
