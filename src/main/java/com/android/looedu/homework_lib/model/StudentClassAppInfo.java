/*
 * Read-only class member row with a user id, a name, a student number and patriarchCount.
 * patriarchCount is an int that reads 0 when the answer omits it.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A student row of the class member list, with the number of parents bound.
 */
public class StudentClassAppInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String stuName;
    private String stuNum;
    private int patriarchCount;

    public String getUserId() {
        return userId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getStuNum() {
        return stuNum;
    }

    public int getPatriarchCount() {
        return patriarchCount;
    }
}
