/*
 * Extends the library group model with two strings for this app and gives them read-only getters.
 */
package com.fenbetia.teamobile.model;

/**
 * A group homework can be assigned to (/group/getBySchoolForHomework, UserInfoJson.groups); the same shape
 * as the library's BaseGroupPojo, plus the group's class type (compared with the homework's tag when
 * assigning) and the class it belongs to.
 */
public class BaseGroupPojo extends com.android.looedu.homework_lib.model.BaseGroupPojo {

    /**
     * Kept on the subclass, because each serializable class in the hierarchy has its own stream
     * version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null when the field is missing, so a comparison with the homework's tag needs a null check.
     */
    private String tagName;
    private String classId;

    public String getTagName() {
        return tagName;
    }

    public String getClassId() {
        return classId;
    }
}
