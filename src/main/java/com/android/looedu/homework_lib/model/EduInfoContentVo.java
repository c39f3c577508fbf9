package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * 教育资讯 (one news item) as listed by /eduinfo/getListByType and shown by /eduinfo/detail/{id}.
 * createDate is "yyyy-MM-dd HH:mm:ss"; favoriteFlag is 1 when the user collected it.
 */
public class EduInfoContentVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String eduinfoId;
    private String title;
    private String content;
    private String imageUrl;
    private String createDate;
    private String createUserId;
    private String createUserName;
    private String createUserImageUrl;
    private int favoriteFlag;
    private int readedMembers;
    private String fDateString;

    public String getEduinfoId() {
        return eduinfoId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateUserImageUrl() {
        return createUserImageUrl;
    }

    public int getFavoriteFlag() {
        return favoriteFlag;
    }

    public int getReadedMembers() {
        return readedMembers;
    }

    public String getfDateString() {
        return fDateString;
    }
}
