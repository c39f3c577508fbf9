/*
 * Holds one homework assignment as a Serializable value object: its identity, name, subject and
 * grade, target, timing, scoring settings, permission and review markers, file paths and
 * attachment lists, plus some state kept only on the device. Every field is read and written
 * through a plain getter and setter with no validation or conversion, so callers must supply
 * values in the string-coded forms described beside each field. Code values for status, completion
 * type, answer sheet and correction are published as public constants. Two instances count as
 * equal when their homework ids match.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Being Serializable, every non-static field is written out with the object, including both lists
 * and the Date, so any elements placed in attachMedias must themselves be serializable or writing
 * throws NotSerializableException.
 */
public class HomeworkModel implements Serializable {
	/**
	 * The fixed id lets stored streams be read back while the field set stays compatible; changing
	 * the number makes previously stored objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1940418394325010843L;

	/** 作业标识 **/
	private String homework_id;
	/** 作业名称 **/
	private String homework_name;
	/** 作业备注 **/
	private String homework_desc;
	/** 0 作业 1以家庭为单位 2学校下发**/
	private String available;
	/** 所属科目id **/
	private String subject_id;
	/** 作业创建科目 **/
	private String subject;
	/** 作业创建人id **/
	private String create_user_id;
	/** 作业创建人姓名 **/
	private String create_user_name;
	/** 作业开始时间 **/
	private String create_time;
	/** 作业结束时间 */
	private String finish_time;
	/** 作业创建时间 **/
	private String create_dt;
	/** 作业目标对象类型0 学生 1 班级 2 学校 3 区域 **/
	private String target_type;
	/** 作业目标对象id **/
	private String target_id;
	/** 作业目标对象名称 **/
	private String target_name;
	/** 作业所属年级 **/
	private String gradeId;
	/** 作业所属年级名称 **/
	private String gradeName;
	/** 作业类型 0课内配套作业2课后作业4寒暑假作业3课堂作业 **/
	private String homeworkKind;
	/** 年级学期 **/
	private String term;
	/** 课时/第几课（目录id **/
	private String textbook_menu_id;
	/** 课时/第几课名称 **/
	private String textbook_menu_name;
	/** 学生总分 **/
	private int stuTotalScore;
	/** 是否显示答案 **/
	private boolean show_answer;
	/** 知识点id **/
	private String knowledge_point_id;
	/** 知识点名字 **/
	private String knowledge_point_name;
	/** 课时/第几课教材版本 **/
	private String textbook_version;
	/** 作业要求 **/
	private String requirement;
	/** 作业状态，取值见 UNSUBMIT 等常量 **/ //本地状态，非数据库查询
	private String status = "0";
	/** 泛读提交状态(0未答题1未批改2批改但未提交3全部批改完4订正) **/ //本地状态，非数据库查询
	private String submitStatus;
	/** 作业完成类型 **/ //本地状态，非数据库查询
	private String type;
	/** 泛读评分状态(0:未完成,1：待评分,2:评分中,3:已评分) **/ //本地状态，非数据库查询
	private String scoreStatus;
	/** 附带练习资料列表 **/
	private List<String> attaches = new ArrayList<>();
	/** 单元 **/
	private String unit;
	/** 科目 **/
	private String course;
	
	/** 是否有答题纸，有为1,无为0**/
	private String answersheetFlag;
	
	/** 附件列表 **/
	private List<MediaPojo> attachMedias;
	
	/**	批改模式（1 常规批改 2 口算判断）**/
	private int scoreMode;
	/**点评类型1分数 2等级**/
	private String commentType;
	
	/** 局部：自己有权限 = 1 */
	private char self_flag = '0';
	/** 局部：所属学校有权限 = 1 */
	private char school_flag = '0';
	/** 局部：所属区域有权限 = 1 */
	private char area_flag = '0';
	/** 全局：学校审核标记 */
	private int school_check = 0;
	/** 全局：区域审核标记 */
	private int area_check = 0;
	/** PDF文件路径 */
	private String pdfPath;
	/** XML文件路径 */
	private String xmlPath;
	/** 作业使用次数 */
	private int useCount;
	/** 作业时间戳 */
	private Date timeStamp;
	/** 单元课程 **/
	private String unitCourse;
	/** 作业状态(0未提交1已提交2批改中3已完成4已批改5重新批改) **/
	public static final String UNSUBMIT = "0";
	/**
	 * Status codes run as strings from "0" to "5", and status starts at "0", so a freshly built
	 * model reads as UNSUBMIT until setStatus is called; compare with String.equals, since a
	 * status string built at run time is a different object from the constant.
	 */
	public static final String SUBMITTED = "1";
	public static final String CHANGEING = "2";
	public static final String COMPLETE = "3";
	public static final String CHANGED = "4";
	public static final String RECORRECT = "5";
	/** 作业完成类型 **/
	public static final String SPOKEN = "3";
	/**
	 * These completion-type codes start at "3", the same strings used by SUBMITTED-style status
	 * codes, so a value is only meaningful against the field it came from.
	 */
	public static final String TOGETHER = "4";
	/** 作业答题纸 **/
	public static final String PAPER2CARD = "0";//作业和答题纸没关系
	public static final String CARD2CARD = "1";//作业和答题纸有关系
	public static final String CARD = "2";//作业中有一体化和基础练习，所以答题纸不显示
	/** 批改判断类型1 按分值批改 2 按正误批改**/
	public static final int CORRECT_SCORE_TYPE = 1;
	/**
	 * Unlike the string codes around them, these are ints and compare with ==.
	 */
	public static final int CORRECT_TF_TYPE = 2;
	/** 批改类型 **/
	public static final String E_CORRECT_TYPE = "1";
	/**
	 * Correction-type codes reuse the strings "1" to "5" that the status codes also use, so only
	 * the field they are checked against gives them meaning.
	 */
	public static final String N2_CORRECT_TYPE = "2";
	public static final String T1_CORRECT_TYPE = "3";
	public static final String PAPER_CORRECT_TYPE = "4";
	public static final String CALIB_CORRECT_TYPE = "5";
	/** E卡批改是否为答题纸**/
	public static final String E_PAPER= "1";
	
	/**作业中的步骤分**/
	private String stepScore;
	public String getUnitCourse() {
		return unitCourse;
	}
	public void setUnitCourse(String unitCourse) {
		this.unitCourse = unitCourse;
	}
	public String getStepScore() {
		return stepScore;
	}
	public void setStepScore(String stepScore) {
		this.stepScore = stepScore;
	}
	/**
	 * Returns the stored Date object itself, so mutating the result changes this model's
	 * timestamp.
	 */
	public Date getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}
	public int getUseCount() {
		return useCount;
	}
	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}
	public String getHomework_id() {
		return homework_id;
	}
	public void setHomework_id(String homework_id) {
		this.homework_id = homework_id;
	}
	public String getKnowledge_point_id() {
		return knowledge_point_id;
	}
	public void setKnowledge_point_id(String knowledge_point_id) {
		this.knowledge_point_id = knowledge_point_id;
	}
	public String getKnowledge_point_name() {
		return knowledge_point_name;
	}
	public void setKnowledge_point_name(String knowledge_point_name) {
		this.knowledge_point_name = knowledge_point_name;
	}
	public String getCreate_user_id() {
		return create_user_id;
	}
	public void setCreate_user_id(String create_user_id) {
		this.create_user_id = create_user_id;
	}
	public String getCreate_user_name() {
		return create_user_name;
	}
	public void setCreate_user_name(String create_user_name) {
		this.create_user_name = create_user_name;
	}
	public String getSubject_id() {
		return subject_id;
	}
	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getHomework_name() {
		return homework_name;
	}
	public void setHomework_name(String homework_name) {
		this.homework_name = homework_name;
	}
	public String getHomework_desc() {
		return homework_desc;
	}
	public void setHomework_desc(String homework_desc) {
		this.homework_desc = homework_desc;
	}
	public String getCreate_dt() {
		return create_dt;
	}
	public void setCreate_dt(String create_dt) {
		this.create_dt = create_dt;
	}
	/**
	 * The three permission markers are chars that default to '0', so a new model grants none of
	 * these scopes until a setter stores '1'.
	 */
	public char getSelf_flag() {
		return self_flag;
	}
	public void setSelf_flag(char self_flag) {
		this.self_flag = self_flag;
	}
	public char getSchool_flag() {
		return school_flag;
	}
	public void setSchool_flag(char school_flag) {
		this.school_flag = school_flag;
	}
	public char getArea_flag() {
		return area_flag;
	}
	public void setArea_flag(char area_flag) {
		this.area_flag = area_flag;
	}
	/**
	 * Both review markers are ints starting at 0 until a setter changes them.
	 */
	public int getSchool_check() {
		return school_check;
	}
	public void setSchool_check(int school_check) {
		this.school_check = school_check;
	}
	public int getArea_check() {
		return area_check;
	}
	public void setArea_check(int area_check) {
		this.area_check = area_check;
	}
	public String getTextbook_menu_id() {
		return textbook_menu_id;
	}
	public void setTextbook_menu_id(String textbook_menu_id) {
		this.textbook_menu_id = textbook_menu_id;
	}
	public String getTextbook_menu_name() {
		return textbook_menu_name;
	}
	public void setTextbook_menu_name(String textbook_menu_name) {
		this.textbook_menu_name = textbook_menu_name;
	}
	public String getTerm() {
		return term;
	}
	public void setTerm(String term) {
		this.term = term;
	}
	public String getGradeId() {
		return gradeId;
	}
	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}
	public String getGradeName() {
		return gradeName;
	}
	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}
	public String getAvailable() {
		return available;
	}
	public void setAvailable(String available) {
		this.available = available;
	}
	/**
	 * homework_class_id is declared further down, after equals, and stays null until set.
	 */
	public String getHomework_class_id() {
		return homework_class_id;
	}
	public void setHomework_class_id(String homework_class_id) {
		this.homework_class_id = homework_class_id;
	}
	public String getTarget_type() {
		return target_type;
	}
	public void setTarget_type(String target_type) {
		this.target_type = target_type;
	}
	public String getTarget_id() {
		return target_id;
	}
	public void setTarget_id(String target_id) {
		this.target_id = target_id;
	}
	public String getTarget_name() {
		return target_name;
	}
	public void setTarget_name(String target_name) {
		this.target_name = target_name;

	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getFinish_time() {
		return finish_time;
	}

	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}

	public String getHomeworkKind() {
		return homeworkKind;
	}
	public void setHomeworkKind(String homeworkKind) {
		this.homeworkKind = homeworkKind;
	}
	/**
	 * status is the only status string with a default, "0", whereas submitStatus, type and
	 * scoreStatus start null.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * An int defaulting to 0, so an unset total score cannot be told apart from a real score of
	 * zero.
	 */
	public int getStuTotalScore() {
		return stuTotalScore;
	}

	public void setStuTotalScore(int stuTotalScore) {
		this.stuTotalScore = stuTotalScore;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getCourse() {
		return course;
	}
	public void setCourse(String course) {
		this.course = course;
	}
	/**
	 * submitStatus starts null, so callers comparing it with a code must handle null first.
	 */
	public String getSubmitStatus() {
		return submitStatus;
	}

	public void setSubmitStatus(String submitStatus) {
		this.submitStatus = submitStatus;
	}
	/**
	 * @return scoreStatus(0:未完成,1：待评分,2:评分中,3:已评分)
	 */
	public String getScoreStatus() {
		return scoreStatus;
	}
	/**
	 * @param scoreStatus (0:未完成,1：待评分,2:评分中,3:已评分)
	 */
	public void setScoreStatus(String scoreStatus) {
		this.scoreStatus = scoreStatus;
	}
	
	/**
	 * attaches begins as an empty ArrayList, so it is non-null unless setAttaches stores null; the
	 * live list is returned, so adding to the result changes this model.
	 */
	public List<String> getAttaches() {
		return attaches;
	}
	/**
	 * Stores the caller's list itself, so later changes the caller makes to it show through
	 * getAttaches.
	 */
	public void setAttaches(List<String> attaches) {
		this.attaches = attaches;
	}

	/**
	 * Equality rests on homework_id alone, so two models with the same id but different status or
	 * scores count as equal, for example in List.contains or List.remove.
	 */
	@Override
	public boolean equals(Object o) {
		// The argument is cast without a type or null check, so callers must pass a non-null
		// HomeworkModel and this model's homework_id must be set; otherwise ClassCastException or
		// NullPointerException is thrown instead of false.
		if ( this.homework_id.equals(((HomeworkModel)o).getHomework_id())) {
			return true;
		}
		return false;
	}

	/** 作业班级关系id **/
	private String homework_class_id;
	/**
	 * show_answer is a primitive boolean, so it reads false until set.
	 */
	public boolean isShow_answer() {
		return show_answer;
	}

	public void setShow_answer(boolean show_answer) {
		this.show_answer = show_answer;
	}
	
	public String getRequirement() {
		return requirement;
	}

	public void setRequirement(String requirement) {
		this.requirement = requirement;
	}
	
	public String getTextbook_version() {
		return textbook_version;
	}

	public void setTextbook_version(String textbook_version) {
		this.textbook_version = textbook_version;
	}

	public String getAnswersheetFlag() {
		return answersheetFlag;
	}
	
	public void setAnswersheetFlag(String answersheetFlag) {
		this.answersheetFlag = answersheetFlag;
	}
	/**
	 * Unlike attaches, attachMedias starts null, so callers must check before iterating.
	 */
	public List<MediaPojo> getAttachMedias() {
		return attachMedias;
	}

	public void setAttachMedias(List<MediaPojo> attachMedias) {
		this.attachMedias = attachMedias;
	}
	public String getPdfPath() {
		return pdfPath;
	}
	public void setPdfPath(String pdfPath) {
		this.pdfPath = pdfPath;
	}
	public String getXmlPath() {
		return xmlPath;
	}
	public void setXmlPath(String xmlPath) {
		this.xmlPath = xmlPath;
	}
	/**
	 * scoreMode is an int defaulting to 0, which matches neither documented mode value 1 nor 2
	 * until a setter is called.
	 */
	public int getScoreMode() {
		return scoreMode;
	}
	public void setScoreMode(int scoreMode) {
		this.scoreMode = scoreMode;
	}
	public String getCommentType() {
		return commentType;
	}

	/**
	 * commentType is a string code and starts null until set.
	 */
	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}
}
