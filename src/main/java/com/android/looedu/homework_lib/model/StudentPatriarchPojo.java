/*
 * Read-only student entry with a name, a number and its patriarchSimpleInfos list. The list may be
 * null if the answer omits it and empty when no parent is bound, so check it before iterating.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * A student with the parents bound to him.
 */
public class StudentPatriarchPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String stuName;
    private String stuNum;
    private List<PatriarchSimpleInfo> patriarchSimpleInfos;

    public String getStuName() {
        return stuName;
    }

    public String getStuNum() {
        return stuNum;
    }

    public List<PatriarchSimpleInfo> getPatriarchSimpleInfos() {
        return patriarchSimpleInfos;
    }
}
