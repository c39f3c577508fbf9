/*
 * Snapshot of the signed-in account: id and token, profile texts, school, role, flags, and lists
 * of taught subjects, classes, groups and students. Only the head picture URL can change after the
 * object is built, through its one setter; every other field keeps the value it was filled with.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as answered by /server/login. App saves it with Java serialization, so it and all it
 * holds are Serializable. businessPattern "1" sends uploads to OSS, anything else to the file server.
 */
public class UserInfoJson implements Serializable {

    /**
     * A fixed id keeps saved copies readable when the class changes in compatible ways.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String token;
    private boolean loginFirst;
    private RolePojo role;
    private String realName;
    private String nickName;
    private String sex;
    private String headUrl;
    private String sign;
    private String email;
    private String phoneNum;
    private String schoolId;
    private String school;
    /**
     * A string code, not an enum, so callers compare it as text.
     */
    private String businessPattern;
    private String optionalFunc;
    /**
     * A plain int count; nothing here relates it to role.
     */
    private int roleResourceSum;
    private List<TeaClassJson> mListTeaClassJson;
    private List<ClassPojo> classes;
    private List<BaseGroupPojo> groups;
    private List<StudentPojo> students;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public boolean isLoginFirst() {
        return loginFirst;
    }

    public RolePojo getRole() {
        return role;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * The only setter, so a new avatar URL can be stored on the existing object without building a
     * new account object.
     */
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchool() {
        return school;
    }

    public String getBusinessPattern() {
        return businessPattern;
    }

    public String getOptionalFunc() {
        return optionalFunc;
    }

    public int getRoleResourceSum() {
        return roleResourceSum;
    }

    /**
     * The getter keeps the field's m prefix, giving the name getmListTeaClassJson.
     */
    public List<TeaClassJson> getmListTeaClassJson() {
        return mListTeaClassJson;
    }

    public List<ClassPojo> getClasses() {
        return classes;
    }

    public List<BaseGroupPojo> getGroups() {
        return groups;
    }

    public List<StudentPojo> getStudents() {
        return students;
    }
}
