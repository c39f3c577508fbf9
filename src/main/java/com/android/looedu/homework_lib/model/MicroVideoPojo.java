/*
 * Describes one micro video as a serializable object: identity, uploader, school, subject, grade,
 * textbook position, counters and check flags. Two methods derive values rather than just
 * returning fields. getTextBookMenuName joins three textbook fields into one line. getCheckStatus
 * turns the school, area and self flags plus the two check codes into a status label. The flags
 * are chars holding '0' or '1', and the check codes use the UNCHECKED, CHECK_PASS and CHECK_FAIL
 * constants.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class MicroVideoPojo implements Serializable {

    public static final int MICRO=0, COMMENT=1;
    /**
     * Check codes read by getCheckStatus for both checked and areaChecked; a failed check is -1,
     * so any value other than -1, 0 or 1 falls through to the unknown-state label.
     */
    public static final int UNCHECKED = 0, CHECK_PASS = 1, CHECK_FAIL = -1;

    private String id;
    private String name;
    private String description;
    private String url;
    private String uploaderId;
    private String uploaderName;
    private String schoolName;
    private String coverUrl;
    private String subjectId;  //学科ID
    private String subjectName;
    private String gradeId; //年级ID
    private String gradeName;
    private String textbookMenuId; //版本ID
    private String textbookMenuTerm; //册次
    private String textbookMenuUnit; // 单元
    private String textbookMenuCourse; //课程内容
    private String textbookId; //目录ID
    private String versionId;//教材版本ID
    private String versionName;//教材版本名称
    private String duobangVideoUUID; //多帮视频UUID

    private String createdAt;
    private String createdAtStr;

    private int videoType;//视频类型 0:微课  1:解题技巧 2:错题解析
    private String questionExplanationHtml; //解题html
    /**
     * getCheckStatus pairs checked with schoolFlag and areaChecked with areaFlag; all these
     * counters and codes start at 0, which reads as UNCHECKED.
     */
    private int playCount,collectionCount,likeCount,checked,areaChecked, userPlayCount;
    /**
     * The flags are compared with the char '1', so a char whose code is 1, rather than the digit
     * character, does not count as set.
     */
    private char selfFlag = '0'; //0:否  1:是
    //学校区域
    private char schoolFlag = '0';//0:否  1:是
    private char areaFlag = '0';//0:否  1:是
    /**
     * available starts true while collected and liked start false, so a freshly built object is
     * available but neither collected nor liked.
     */
    private boolean collected,liked,available=true;

    public MicroVideoPojo() {
    }

    /**
     * Sets only the id; every other field keeps its default, including the '0' flags and available
     * = true.
     */
    public MicroVideoPojo(String id) {
        this.id = id;
    }

    public String getTextBookMenuName() {
        // String concatenation turns a null part into the text "null": with term "T1", unit null
        // and course "C3" the result is "T1 null C3". Empty parts still leave their separating
        // spaces.
        return textbookMenuTerm  + " " + textbookMenuUnit +" "+ textbookMenuCourse;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getCheckStatus() {
        // schoolFlag is tested first, so a video with both schoolFlag and areaFlag at '1' reports
        // only its school check; schoolFlag '1', checked -1 and areaChecked 1 gives the failed
        // label.
        if('1' == schoolFlag){
            switch (checked){
                case UNCHECKED:
                    return "待审核";
                case CHECK_PASS:
                    return "通过审核";
                case CHECK_FAIL:
                    return "未通过审核";
                default:
                    return "未知状态";
            }
        }else if ('1' == areaFlag){
            // Reached only when schoolFlag is not '1'; areaChecked then picks the label through
            // the same four cases.
            switch (areaChecked){
                case UNCHECKED:
                    return "待审核";
                case CHECK_PASS:
                    return "通过审核";
                case CHECK_FAIL:
                    return "未通过审核";
                default:
                    return "未知状态";
            }
        }else{
            // With neither the school nor the area flag set, a selfFlag of '1' yields the
            // personal-video label. Every other case, including the all-'0' defaults, yields the
            // unknown-state label.
            if ('1' == selfFlag){
                return "个人微课";
            }else{
                return "未知状态";
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(String uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getTextbookMenuId() {
        return textbookMenuId;
    }

    public void setTextbookMenuId(String textbookMenuId) {
        this.textbookMenuId = textbookMenuId;
    }

    public String getTextbookMenuTerm() {
        return textbookMenuTerm;
    }

    public void setTextbookMenuTerm(String textbookMenuTerm) {
        this.textbookMenuTerm = textbookMenuTerm;
    }

    public String getTextbookMenuUnit() {
        return textbookMenuUnit;
    }

    public void setTextbookMenuUnit(String textbookMenuUnit) {
        this.textbookMenuUnit = textbookMenuUnit;
    }

    public String getTextbookMenuCourse() {
        return textbookMenuCourse;
    }

    public void setTextbookMenuCourse(String textbookMenuCourse) {
        this.textbookMenuCourse = textbookMenuCourse;
    }

    public String getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(String textbookId) {
        this.textbookId = textbookId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * createdAt and createdAtStr are separate fields with separate setters, so setting one leaves
     * the other unchanged.
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }


    public String getCreatedAt() {
        return createdAt;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getAreaChecked() {
        return areaChecked;
    }

    public void setAreaChecked(int areaChecked) {
        this.areaChecked = areaChecked;
    }

    public char getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(char selfFlag) {
        this.selfFlag = selfFlag;
    }

    public char getSchoolFlag() {
        return schoolFlag;
    }

    public void setSchoolFlag(char schoolFlag) {
        this.schoolFlag = schoolFlag;
    }

    public char getAreaFlag() {
        return areaFlag;
    }

    public void setAreaFlag(char areaFlag) {
        this.areaFlag = areaFlag;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getDuobangVideoUUID() {
        return duobangVideoUUID;
    }

    public void setDuobangVideoUUID(String duobangVideoUUID) {
        this.duobangVideoUUID = duobangVideoUUID;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getCreatedAtStr() {
        return createdAtStr;
    }

    public void setCreatedAtStr(String createdAtStr) {
        this.createdAtStr = createdAtStr;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getQuestionExplanationHtml() {
        return questionExplanationHtml;
    }

    public void setQuestionExplanationHtml(String url) {
    }

    public int getUserPlayCount() {
        return userPlayCount;
    }

    public void setUserPlayCount(int userPlayCount) {
        this.userPlayCount = userPlayCount;
    }

    /**
     * Declared after the methods that use it; Java instance fields are in scope across the whole
     * class, so its position has no effect on getSchoolId or setSchoolId.
     */
    private String schoolId;
}
