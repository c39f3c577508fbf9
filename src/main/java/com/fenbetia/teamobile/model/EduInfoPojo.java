/*
 * Holds one informational post with its id, style, title, content, summary, creator name and id,
 * school, availability and read count. Some setters trim surrounding whitespace and pass null
 * through: those for eduInfoId, eduInfoStyle, title, createUserName, createUserId, available and
 * content. The other setters store values exactly as given.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.Date;

public class EduInfoPojo implements Serializable{

    /**
     * A fixed serialVersionUID keeps serialized copies readable after compatible class changes.
     * Changing the number makes previously serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8196139011171382695L;
    private String eduInfoId;

    private String eduInfoStyle;

    private String title;

    /**
     * createDt and createDtString are separate fields: setting the Date does not produce the
     * string, and setting the string does not produce the Date.
     */
    private Date createDt;

    private String createUserName;

    private String createUserId;

    /**
     * available and availability are two separate fields, and only available is trimmed on set.
     */
    private String available;

    private String remoteId;

    private String content;

    private int readedMembers;

    private String summary;

    private String createDtString;

    private String schoolId;

    private String availability;

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getEduInfoId() {
        return eduInfoId;
    }

    public void setEduInfoId(String eduInfoId) {
        this.eduInfoId = eduInfoId == null ? null : eduInfoId.trim();
    }

    public String getEduInfoStyle() {
        return eduInfoStyle;
    }

    public void setEduInfoStyle(String eduInfoStyle) {
        this.eduInfoStyle = eduInfoStyle == null ? null : eduInfoStyle.trim();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? null : title.trim();
    }

    /**
     * Returns the stored Date object itself, so calling setTime on it also changes this object's
     * value.
     */
    public Date getCreateDt() {
        return createDt;
    }

    public void setCreateDt(Date createDt) {
        this.createDt = createDt;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName == null ? null : createUserName.trim();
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
        this.available = available == null ? null : available.trim();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Trimming also strips leading indentation and trailing newlines from the content; for
        // example, "  Hello " becomes "Hello".
        this.content = content == null ? null : content.trim();
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        // Unlike the setters above, this one stores remoteId untrimmed, so surrounding spaces stay
        // part of the value.
        this.remoteId = remoteId;
    }

    public int getReadedMembers() {
        return readedMembers;
    }

    public void setReadedMembers(int readedMembers) {
        this.readedMembers = readedMembers;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreateDtString() {
        return createDtString;
    }

    public void setCreateDtString(String createDtString) {
        this.createDtString = createDtString;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
