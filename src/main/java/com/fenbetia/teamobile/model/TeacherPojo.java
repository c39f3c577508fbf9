/*
 * Extends the login user record with a teacher's profile: name, title, work number, contact
 * numbers, subject, school, area and pipe-delimited lists of subjects, duties and roles. Setters
 * for the core profile strings trim their input and keep null as null, while the later
 * display-name and list fields are stored verbatim. The wide constructor assigns fields directly
 * and skips that trimming. toString mixes inherited login fields with a few teacher fields.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Fixes its own serialVersionUID, so adding or removing fields does not change the serialized
 * class identity.
 */
public class TeacherPojo extends LoginUserPojo implements Serializable{
	private static final long serialVersionUID = -4074473385729067978L;

	private String teacherName;

    private String title;

    private String workNum;

    private Date birth;

    private String id;
    
    private String sex;

    private String phone1;

    private String phone2;

    /**
     * Boxed Short, so null (not set) stays distinct from 0 years.
     */
    private Short teachYears;

    private String subject;

    private String homeAddr;

    private String userImg;
    
    private String weChat;
    
    private String qq;
    
    private String schoolName;
    private String allianceBusinessName;
    private String areaName;
    private String subjectName;
    private String sexName;
    /**
     * Primitive int defaulting to 0, so a teacher whose count was never set reads as having zero
     * classes.
     */
    private int classCount;
    
    /**
     * For example "1_Math|2_Physics" holds two subjects with ids 1 and 2; the setter stores the
     * string unchanged and splitting is left to callers.
     */
    private String subjectArrayStr ;//格式为"subjectId_subjectName|subjectId_subjectName|..."
    
    private String dutyIdArrayStr;//格式为"dutyId|dutyId|..."
    
    /**
     * Held apart from dutyIdArrayStr; nothing in this class keeps the two lists the same length or
     * order.
     */
    private String dutyArrayStr;//格式为"dutyName|dutyName|..."

    private String roleNameArrayStr;//格式为"roleName|roleName|..."
    
    private String roleIdArrayStr;//格式为"roleId|roleId|..."

    public TeacherPojo() {
    	super();
    }

    /**
     * Assigns fields directly rather than through the setters, so nothing is trimmed here.
     * sexName, classCount and the five ArrayStr fields are not parameters, so they keep their
     * defaults of null and 0. allianceBusinessName and areaName come first, ahead of the field
     * order, so positional calls must follow the signature exactly.
     */
    public TeacherPojo(String allianceBusinessName, String areaName, String teacherName, String title, String workNum, Date birth, String id, String sex, String phone1, String phone2,
			Short teachYears, String subject, String homeAddr, String schoolName, String subjectName, String userImg, String weChat, String qq) {
		super();
		this.teacherName = teacherName;
		this.title = title;
		this.workNum = workNum;
		this.birth = birth;
		this.id = id;
		this.sex = sex;
		this.phone1 = phone1;
		this.phone2 = phone2;
		this.teachYears = teachYears;
		this.subject = subject;
		this.homeAddr = homeAddr;
		this.userImg = userImg;
		this.weChat = weChat;
		this.qq = qq;
		this.allianceBusinessName = allianceBusinessName;
		this.areaName = areaName;
		this.schoolName = schoolName;
		this.subjectName = subjectName;
	}

	public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        // Trims leading and trailing whitespace and keeps null as null, so " T01 " is stored as
        // "T01". The setters for title, workNum, id, sex, both phones, subject, homeAddr and
        // userImg follow the same rule.
        this.teacherName = teacherName == null ? null : teacherName.trim();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? null : title.trim();
    }

    public String getWorkNum() {
        return workNum;
    }

    public void setWorkNum(String workNum) {
        this.workNum = workNum == null ? null : workNum.trim();
    }

    public Date getBirth() {
        return birth;
    }

    public void setBirth(Date birth) {
        this.birth = birth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex == null ? null : sex.trim();
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1 == null ? null : phone1.trim();
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2 == null ? null : phone2.trim();
    }

    public Short getTeachYears() {
        return teachYears;
    }

    public void setTeachYears(Short teachYears) {
        this.teachYears = teachYears;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject == null ? null : subject.trim();
    }

    public String getHomeAddr() {
        return homeAddr;
    }

    public void setHomeAddr(String homeAddr) {
        this.homeAddr = homeAddr == null ? null : homeAddr.trim();
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg == null ? null : userImg.trim();
    }

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		// Unlike the trimming setters above, this setter and every one after it store the value as
		// given, so surrounding spaces survive.
		this.schoolName = schoolName;
	}

	public String getAllianceBusinessName() {
		return allianceBusinessName;
	}

	public void setAllianceBusinessName(String allianceBusinessName) {
		this.allianceBusinessName = allianceBusinessName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getWeChat() {
		return weChat;
	}

	public void setWeChat(String weChat) {
		this.weChat = weChat;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getSexName() {
		return sexName;
	}

	public void setSexName(String sexName) {
		this.sexName = sexName;
	}

	public int getClassCount() {
		return classCount;
	}

	public void setClassCount(int classCount) {
		this.classCount = classCount;
	}

	public String getSubjectArrayStr() {
		return subjectArrayStr;
	}

	public void setSubjectArrayStr(String subjectArrayStr) {
		this.subjectArrayStr = subjectArrayStr;
	}

	public String getDutyIdArrayStr() {
		return dutyIdArrayStr;
	}

	public void setDutyIdArrayStr(String dutyIdArrayStr) {
		this.dutyIdArrayStr = dutyIdArrayStr;
	}

	public String getDutyArrayStr() {
		return dutyArrayStr;
	}

	public void setDutyArrayStr(String dutyArrayStr) {
		this.dutyArrayStr = dutyArrayStr;
	}

	public String getRoleNameArrayStr() {
		return roleNameArrayStr;
	}

	public void setRoleNameArrayStr(String roleNameArrayStr) {
		this.roleNameArrayStr = roleNameArrayStr;
	}

	public String getRoleIdArrayStr() {
		return roleIdArrayStr;
	}

	public void setRoleIdArrayStr(String roleIdArrayStr) {
		this.roleIdArrayStr = roleIdArrayStr;
	}

	@Override
	public String toString() {
		// Reads through getters, including userId, userCode, phoneNum, email, userStyle, available
		// and locked, which come from the parent class. A null value prints as "null", and fields
		// such as phone1, birth and the list strings are left out.
		return "TeacherPojo [userId=" + this.getUserId() + ", userCode=" + this.getUserCode() + ", workNum=" + this.getWorkNum() + ", teacherName=" + this.getTeacherName()
				+ ", phoneNum=" + this.getPhoneNum() + ", email=" + this.getEmail() + ", userStyle=" + this.getUserStyle()
				+ ", userImg=" + this.getUserImg() + ", available=" + this.getAvailable() + ", locked=" + this.getLocked() + "]";
	}

	
    
}
