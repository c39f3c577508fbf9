package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * What the detail screen shows of a notification (type 1) or a news item (type 2).
 * titleRightImgId is a drawable shown right of the title, 0 for none.
 */
public class InformationDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private int type;
    private String title;
    private String content;
    private Date createDate;
    private String createUserId;
    private String createUserName;
    private String createUserImageUrl;
    private String imgUrl;
    private int readCount;
    private int favoriteFlag;
    private String fDateString;
    private List<InformationAttachment> attachments;
    private List<BaseGroupPojo> groups;
    private int titleRightImgId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateUserImageUrl() {
        return createUserImageUrl;
    }

    public void setCreateUserImageUrl(String createUserImageUrl) {
        this.createUserImageUrl = createUserImageUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getFavoriteFlag() {
        return favoriteFlag;
    }

    public void setFavoriteFlag(int favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
    }

    public void setfDateString(String fDateString) {
        this.fDateString = fDateString;
    }

    public List<InformationAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<InformationAttachment> attachments) {
        this.attachments = attachments;
    }

    public List<BaseGroupPojo> getGroups() {
        return groups;
    }

    public void setGroups(List<BaseGroupPojo> groups) {
        this.groups = groups;
    }

    public int getTitleRightImgId() {
        return titleRightImgId;
    }
}
