/*
 * Holds one notification as a serializable bean: its id and server id, title, content, image,
 * creator, creation time as both a Date and a string, attachments, groups, and read, favorite and
 * member counters. State lives only in private fields behind getters and setters, and no method
 * derives one field from another, so pairs such as createDt and createDtString, or available and
 * availability, must each be set on their own. Six string setters trim their input and keep null
 * as null; the rest store what they are given.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 通知
 */
public class NotificationPojo implements Serializable {
	
	/**
	 * Fixed serialVersionUID so Java serialization accepts instances written by another build of
	 * this class; changing it makes reading earlier serialized notifications fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3755035183947222482L;

	/* com.loocom.bean.NotificationPojo的主键，通知的编号 */
    private String notificationId;

    /* com.loocom.bean.NotificationPojo的标题 */
    private String title;

    /* com.loocom.bean.NotificationPojo的创建时间 */
    private Date createDt;
    /* com.loocom.bean.NotificationPojo的创建时间*/
    private String createDtString;

    /* com.loocom.bean.NotificationPojo的创建者用户id */
    private String createUserId;

    /* com.loocom.bean.NotificationPojo的创建者用户名称 */
    private String creatorUserName;

    /* com.loocom.bean.NotificationPojo的是否有效 0无效 1有效 */
    private String available;

    /* com.loocom.bean.NotificationPojo的内容 */
    private String content;
    
    /* com.loocom.bean.NotificationPojo的图片 */
    private String imageUrl;
    
    /* com.loocom.bean.NotificationPojo附件信息列表 */
    private List<NAttachment> attachments;
    
    /* com.android.looedu.homework_lib.model.NotificationPojo 分组信息*/
    private List<GroupTree> groups;
    
    /* com.loocom.bean.NotificationUser的阅读标志 1已读*/
    private int readFlag;
    
    /* com.loocom.bean.Notification的阅读数量*/
    private int readCount;
    
    /* com.loocom.bean.NotificationPojo对应服务器上消息的id*/
    private String remoteId;
    
    /* com.loocom.bean.NotificationPojo的收藏标志 1是收藏*/
    private int favoriteFlag;
    
    /* com.loocom.bean.NotificationPojo的status*/
    private String availability;
    
    private int readedMembers;
    
    private int distributedMembers;


    private String fDateString;
    private String schoolId;
    private String summary;

    private int myReaded;
    
    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        // Trims surrounding whitespace, so " N01 " is stored as "N01"; a null argument is kept as
        // null instead of throwing.
        this.notificationId = notificationId == null ? null : notificationId.trim();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? null : title.trim();
    }

    public Date getCreateDt() {
        return createDt;
    }

    public void setCreateDt(Date createDt) {
        // Stores the Date reference as given; createDtString is not updated from it, so both must
        // be set when both are read.
        this.createDt = createDt;
    }

    public String getCreatorUserName() {
        return creatorUserName;
    }

    public void setCreatorUserName(String creatorUserName) {
        this.creatorUserName = creatorUserName == null ? null : creatorUserName.trim();
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId == null ? null : createUserId.trim();
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        // Trimmed like the id, while setAvailability below stores its value untouched; the two
        // fields are independent of each other.
        this.available = available == null ? null : available.trim();
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? null : content.trim();
    }

	public String getImageUrl() {
		return imageUrl;
	}

	public String getCreateDtString() {
		return createDtString;
	}

	public void setCreateDtString(String createDtString) {
		this.createDtString = createDtString;
	}

	public void setImageUrl(String imageUrl) {
		// Stored as passed, without the trimming that setContent and setTitle apply.
		this.imageUrl = imageUrl;
	}

	public List<NAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<NAttachment> attachments) {
		// Keeps the caller's list reference, so later changes to that list are seen through
		// getAttachments.
		this.attachments = attachments;
	}

	public List<GroupTree> getGroups() {
		return groups;
	}

	public void setGroups(List<GroupTree> groups) {
		// Same rule as attachments: the list reference itself is stored, and null is accepted.
		this.groups = groups;
	}

	public int getReadCount() {
		return readCount;
	}

	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public String getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public int getReadFlag() {
		return readFlag;
	}

	public void setReadFlag(int readFlag) {
		// Plain int with no range check; until set it is 0, which is not the read value 1.
		this.readFlag = readFlag;
	}

	public int getFavoriteFlag() {
		return favoriteFlag;
	}

	public void setFavoriteFlag(int favoriteFlag) {
		// Also 0 until set, and any int is accepted.
		this.favoriteFlag = favoriteFlag;
	}

	public int getReadedMembers() {
		return readedMembers;
	}

	public void setReadedMembers(int readedMembers) {
		// Stored as is; nothing here keeps it at or below distributedMembers.
		this.readedMembers = readedMembers;
	}

	public int getDistributedMembers() {
		return distributedMembers;
	}

	public void setDistributedMembers(int distributedMembers) {
		this.distributedMembers = distributedMembers;
	}

	public String getfDateString() {
		return fDateString;
	}

	public void setfDateString(String fDateString) {
		this.fDateString = fDateString;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getMyReaded() {
		return myReaded;
	}

	public void setMyReaded(int myReaded) {
		this.myReaded = myReaded;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
}
