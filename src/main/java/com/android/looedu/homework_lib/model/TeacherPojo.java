/*
 * Extends the login user record with a teacher's profile: personal details, contacts, school and
 * area names, and composed strings for subjects, duties and roles. Ten setters trim their input
 * and keep null as null. The remaining setters and the 18-argument constructor store values
 * exactly as given. toString combines inherited login getters with a few teacher getters and masks
 * the credentials.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description TeacherPojo
 */
public class TeacherPojo extends LoginUserPojo implements Serializable {
 
	/**
	 * Fixed stream identifier for Java serialization of this subclass; changing it prevents
	 * previously stored teachers from being read back.
	 */
	private static final long serialVersionUID = 8220391865131103762L;
	
	private String teacherName;
    private String title;// 职称
    private String workNum; // 工号
    /**
     * The Date is stored by reference, so later changes to the caller's Date object show up here
     * and through getBirth.
     */
    private Date birth;
    /**
     * This id is the teacher's own field; toString prints userId from the parent record instead.
     */
    private String id;// 身份证号
    private String sex;
    private String phone1; // 固定电话
    private String phone2; 
    /**
     * Boxed Short, so it may be null; unboxing a null into a short primitive throws
     * NullPointerException.
     */
    private Short teachYears; // 教龄
    private String subject; // 学科
    private String homeAddr; //家庭住址
    private String userImg; //用户头像
    private String schoolName;
    private String allianceBusinessName;
    private String areaName; // 地区
    private String weChat;
    private String qq;
    private String subjectName;// 学生科目列表拼装字符串
    private String sexName;	// 老师性别的描述
    /**
     * Neither constructor sets this field, so it stays 0 until setClassCount runs; the same holds
     * for sexName and the five composed strings below.
     */
    private int classCount;	// 该老师有几个班级
    /**
     * These composed strings are set only through their setters; this class neither builds nor
     * splits them.
     */
    private String subjectArrayStr; // 老师的科目拼装
    private String dutyIdArrayStr;	// 老师的职务ID拼装
    private String dutyArrayStr;	// 老师的职务拼装
    private String roleNameArrayStr;	// 老师的角色拼装
    private String roleIdArrayStr;	// 老师的角色ID拼装
    
    public TeacherPojo() {
		super();
	}


	/**
	 * Parameter order differs from field order: it starts with allianceBusinessName and areaName
	 * and puts userImg after subjectName, so positional callers must follow this list. Values are
	 * assigned directly, without the trimming the setters apply.
	 */
	public TeacherPojo(String allianceBusinessName, String areaName, String teacherName, String title,
					   String workNum, Date birth, String id, String sex, String phone1, String phone2,
					   Short teachYears, String subject, String homeAddr,  String schoolName,
					   String subjectName, String userImg, String weChat, String qq) {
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
		this.schoolName = schoolName;
		this.subjectName = subjectName;
		this.allianceBusinessName = allianceBusinessName;
		this.areaName = areaName;
	}

	public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        // Trims surrounding whitespace and passes null through unchanged instead of calling trim
        // on it.
        this.teacherName = teacherName == null ? null : teacherName.trim();
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Example: setTitle("  Senior ") stores "Senior", while the constructor would keep the
        // spaces.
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
        // Trimmed like the other identity fields, so a padded card number matches its unpadded
        // form once set.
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
		// Unlike the setters above, this setter and all later ones store the value untrimmed.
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


	/**
	 * A null password prints as password=null, and any non-null password prints as six asterisks;
	 * salt follows the same rule.
	 */
	@Override
    public String toString() {
        // Output includes inherited login fields, with password and salt masked, plus workNum,
        // teacherName and userImg. Other teacher fields, such as phone1 or schoolName, are left
        // out.
        return "TeacherPojo [userId=" + this.getUserId()
                + ", userCode=" + this.getUserCode()
                + ", workNum=" + this.getWorkNum()
                + ", teacherName=" +  this.getTeacherName()
                + ", phoneNum=" +  this.getPhoneNum()
                + ", email=" +  this.getEmail()
                + ", password=" +  (this.getPassword() == null ? null : "******")
                + ", salt=" +  (this.getSalt() == null ? null : "******")
                + ", userStyle=" +  this.getUserStyle()
                + ", userImg=" +  this.getUserImg()
                + ", available=" +  this.getAvailable()
                + ", locked=" +  this.getLocked()
                + "]";
    }
}
