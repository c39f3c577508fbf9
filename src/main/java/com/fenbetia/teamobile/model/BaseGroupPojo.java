package com.fenbetia.teamobile.model;

/**
 * A group homework can be assigned to (/group/getBySchoolForHomework, UserInfoJson.groups); the same shape
 * as the library's BaseGroupPojo.
 */
public class BaseGroupPojo extends com.android.looedu.homework_lib.model.BaseGroupPojo {

    private static final long serialVersionUID = 1L;
}
