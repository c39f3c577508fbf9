/*
 * Holds one homework assignment as a serializable bag of fields: who created it, its subject,
 * grade, textbook placement and knowledge point, the class or target it was given to, its timing,
 * grading method and score, attachments, file paths and academic year. Every field is read and
 * written through a plain getter and setter with no validation, so any value, including null, is
 * stored as given. The public constants list code values for correction method, submission
 * progress, homework kind and scoring mode, but nothing in the class checks that a field holds one
 * of them. Two instances are equal exactly when they share a non-null homework_id.
 */
package com.fenbetia.teamobile.model;

import com.android.looedu.homework_lib.model.MediaPojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeworkModel implements Serializable{

    /**
     * Fixed serialization id. Changing it makes instances serialized under the old value fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -7616148684983222825L;

    /**
     * 答题纸批改方式
     */
    public static final String E_CORRECT_TYPE = "1";

    /**
     * N2批改方式
     */
    public static final String N2_CORRECT_TYPE = "2";

    /**
     * 讯飞T1批改方式
     */
    public static final String T1_CORRECT_TYPE = "3";

    /**
     * 普通纸质批改方式
     */
    public static final String PAPER_CORRECT_TYPE = "4";

    /**
     * 定力纸质批改
     */
    public static final String CALIB_CORRECT_TYPE = "5";

    /**
     * 题库答题纸
     */
    public static final String E_PAPER = "1";

    /**
     * 未提交
     */
    public static final String UNSUBMIT = "0";
    /**
     * 已提交
     */
    public static final String SUBMITTED = "1";

    /**
     * The status codes UNSUBMIT to CHANGED run consecutively from "0" to "4". The same strings are
     * reused across groups: "1" is SUBMITTED, E_CORRECT_TYPE, E_PAPER and CARD2CARD. A value only
     * has meaning next to the field it was read from.
     */
    public static final String CHANGEING = "2";

    /**
     * Code "3" in the same status sequence. It shares its value with T1_CORRECT_TYPE and SPOKEN.
     */
    public static final String COMPLETE = "3";

    /**
     * Highest code in the status sequence, "4". It is equal in value to PAPER_CORRECT_TYPE and
     * TOGETHER.
     */
    public static final String CHANGED = "4";

    /**
     * 纸质转卡片
     */
    public static final String PAPER2CARD = "0";
    /**
     * 卡片转卡片
     */
    public static final String CARD2CARD = "1";
    /**
     * 卡片
     */
    public static final String CARD = "2";
    /**
     * 口语作业
     */
    public static final String SPOKEN = "3";

    /**
     * 一起作业 速算作业
     */
    public static final String TOGETHER = "4";
    /***
     * 重新批改
     */
    public static final String RECORRECT="5";

    /**
     * 评分方式-分值
     */
    public static final int CORRECT_SCORE_TYPE = 1;
    /**
     * 评分方式- 对错
     */
    public static final int CORRECT_TF_TYPE = 2;

    /**
     * 作业主键
     */
    private String homework_id;
    /**
     * 知识点ID
     */
    private String knowledge_point_id;

    /**
     * Display name paired with knowledge_point_id. The two are set separately, so nothing keeps
     * them consistent.
     */
    private String knowledge_point_name;

    /**
     * 创建人
     */
    private String create_user_id;
    /**
     * 教师名称
     */
    private String create_user_name;

    /**
     * 科目ID
     */
    private String subject_id;
    /**
     * 科目
     */
    private String subject;
    /**
     * 作业名称
     */
    private String homework_name;

    /**
     * 作业描述
     */
    private String homework_desc;

    /**
     * 创建时间
     */
    private String create_dt;

    /**
     * 自主出版标志
     */
    private char self_flag = '0';

    /**
     * 普通共享标志
     */
    private char school_flag = '0';

    /**
     * 区域共享标志
     */
    private char area_flag = '0';

    /**
     * 普通时间戳
     */
    private int school_check = 0;

    /**
     * 普通时间戳
     */
    private int area_check = 0;

    /**
     * 教材目录ID
     */
    private String textbook_menu_id;

    /**
     * 教材目录名称
     */
    private String textbook_menu_name;

    /**
     * 季节
     */
    private String term;

    /**
     * 年级ID
     */
    private String gradeId;

    /**
     * 有效标志，null-有效，0无效。
     */
    private String available;
    /**
     * 年级名称
     */
    private String gradeName;

    /**
     * 作业发布班级关系ID
     */
    private String homework_class_id;

    /**
     * 布置对象类型
     */
    private String target_type;

    /**
     * 布置对象ID
     */
    private String target_id;

    /**
     * 布置对象名称
     */
    private String target_name;

    /**
     * 作业类型自动机辅助答题 普通答题
     */
    private String type;

    /**
     * 作业布置时间
     */
    private String create_time;

    /**
     * 作业结束时间
     */
    private String finish_time;

    /**
     * 作业类型
     */
    private String homeworkKind;
    /**
     * 作业批改方式
     */
    private String status = "0";

    /**
     * 批改过的总分
     */
    private int stuTotalScore;

    /**
     * 应掌握上去掉caption，如“一、科普阅读”==>"科普阅读"。
     */
    private String unit;

    /**
     * 课程，如：8A Unit 3。
     */
    private String course;

    /**
     * 学生提交状态
     */
    private String submitStatus;

    /**
     * 作业状态 1已批改 2未批改
     */
    private String scoreStatus;

    /**
     * 额外附件作业url
     */
    private List<String> attaches = new ArrayList<String>();

    /**
     * 是否在作业结束后显示给答案
     */
    private boolean show_answer;
    /**
     * 额外要求
     */
    private String requirement;
    /**
     * pdf路径
     */
    private String pdfPath;
    /**
     * xml路径
     */
    private String xmlPath;
    /**
     * 附件媒体
     */
    private List<MediaPojo> attachMedias;

    /**
     * 批改类型
     * 1:分值
     * 2:对错
     *
     */
    private String commentType;

    /**
     * The only timestamp held as a Date; create_dt, create_time and finish_time are plain strings
     * stored without parsing. The getter and setter hand over the same Date object, so a caller
     * that changes it changes this model too.
     */
    private Date timeStamp;
    
    /**
     * Primitive count that reads 0 until set, so an unset value and a real zero look the same.
     */
    private int useCount;

    /**
     * Kept apart from target_id and homework_class_id. Each is set on its own, and none is filled
     * from another.
     */
    private String classId;

    /**
     * Held as a String, so any flag test is a text comparison, and null means it was never set.
     */
    private String answersheetFlag;

    /**
     * Held as a String rather than a number, so it must be parsed before any arithmetic.
     */
    private String stepScore;

    /**
     * 评分方式
     * 1：分数
     * 2：对/错
     */
    private int scoreMode;

    /**
     * 增量作业应掌握
     */
    private String unitCourse;

    /**
     * 学年id
     */
    private String academicYearId;

    /**
     * 学年名称
     */
    private String academicYearName;

    /**
     * 学期：1：第一学期；2：第二学期
     */
    private String academicTerm;



    public String getStepScore() {
        return stepScore;
    }

    public void setStepScore(String stepScore) {
        this.stepScore = stepScore;
    }

    public String getAnswersheetFlag() {
        return answersheetFlag;
    }

    public void setAnswersheetFlag(String answersheetFlag) {
        this.answersheetFlag = answersheetFlag;
    }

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
     * Starts as the character '0', as do school_flag and area_flag. These are chars, so compare
     * them with '0', not the string "0".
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
     * Primitive int that starts at 0, like area_check.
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

    /**
     * Per the field's own rule, null means valid and "0" means invalid. So a check written as
     * "0".equals(getAvailable()) treats an unset value as valid.
     */
    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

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
     * Starts as "0" rather than null, so a freshly built model already reports a status.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * An int, so the total is a whole number; it reads 0 until set.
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

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public String getScoreStatus() {
        return scoreStatus;
    }

    public void setScoreStatus(String scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this model. It starts as
     * an empty ArrayList and stays non-null unless setAttaches is given null.
     */
    public List<String> getAttaches() {
        return attaches;
    }

    /**
     * Replaces the list reference outright. The caller's list becomes this model's list, and later
     * changes to it show here.
     */
    public void setAttaches(List<String> attaches) {
        this.attaches = attaches;
    }

    /**
     * Primitive boolean, false until set.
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
     * Unlike attaches, this list has no initializer, so it is null until setAttachMedias is
     * called.
     */
    public List<MediaPojo> getAttachMedias() {
        return attachMedias;
    }

    public void setAttachMedias(List<MediaPojo> attachMedias) {
        this.attachMedias = attachMedias;
    }

    /**
     * A String holding "1" or "2" per its field comment. CORRECT_SCORE_TYPE and CORRECT_TF_TYPE
     * are ints, so those constants cannot be compared with it directly.
     */
    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * An int with the same 1 and 2 meanings as commentType, so it compares directly with
     * CORRECT_SCORE_TYPE and CORRECT_TF_TYPE. It is 0, matching neither, until set.
     */
    public int getScoreMode() {
        return scoreMode;
    }

    public void setScoreMode(int scoreMode) {
        this.scoreMode = scoreMode;
    }

    /**
     * Equality rests on homework_id alone and ignores every other field. Example: two models with
     * id "42" but different names are equal. If this model's id is null, it equals only itself,
     * even against another model whose id is also null. The instanceof test lets subclass
     * instances compare equal too.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o){
                return true;
        }
        if(!(o instanceof HomeworkModel)){
                return false;
        }
        if(this.homework_id != null && this.homework_id.equals(((HomeworkModel)o).getHomework_id())){
                return true;
        }
        return false;
    }

    public String getUnitCourse() {
        return unitCourse;
    }

    public void setUnitCourse(String unitCourse) {
        this.unitCourse = unitCourse;
    }

    public String getAcademicYearId() {
        return academicYearId;
    }

    public void setAcademicYearId(String academicYearId) {
        this.academicYearId = academicYearId;
    }

    public String getAcademicYearName() {
        return academicYearName;
    }

    public void setAcademicYearName(String academicYearName) {
        this.academicYearName = academicYearName;
    }

    public String getAcademicTerm() {
        return academicTerm;
    }

    public void setAcademicTerm(String academicTerm) {
        this.academicTerm = academicTerm;
    }
}
