/*
 * Holds one student's answer to one question as the teacher fetches it for review: identifiers for
 * the answer, student, class, homework and question, along with the review verdict, comments,
 * scores and stored image or handwriting references. Gson's @Expose marks decide which fields
 * travel as JSON when the Gson instance is built with excludeFieldsWithoutExposeAnnotation. Plain
 * @Expose fields are both read and written, fields marked serialize = false are only read from
 * incoming JSON, and optionPojoList is skipped in both directions. Callers fill or read fields
 * through plain getters and setters, and no method derives one field from another.
 */
package com.fenbetia.teamobile.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 老师获取学生单题批阅信息的接口数据
 *
 */
public class HomeworkAnswerSheetAnswerForTea implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible field
     * changes; changing the number makes earlier serialized copies fail to deserialize.
     */
    private static final long serialVersionUID = -6846213896249337975L;

    /**
     * 答案ID
     */
    @Expose
    private String id;

    /**
     * homework_classid
     */
    @Expose
    private String homeworkClassId;

    /**
     * 班级，如初一1班
     */
    @Expose
    private String lessonClassId;

    /**
     * 年级学生学号
     */
    @Expose
    private String stuNum;

    /**
     * 年级学生姓名
     */
    @Expose
    private String stuName;

    /**
     * 对应问题ID
     */
    @Expose
    private String questionId;

    /**
     * 学生ID
     */
    @Expose
    private String userId;

    /**
     * 老师ID
     */
    @Expose
    private String checkUser;

    /**
     * 作业ID
     */
    @Expose
    private String homeworkId;

    /**
     * 对应问题内容
     */
    @Expose(serialize = false, deserialize = true)
    private String questionContent;

    /**
     * 标记，预留
     */
    @Expose
    private int tag;

    /**
     * 对应问题在该班级的序号
     */
    @Expose
    private int order;

    /**
     * 批阅结果，对0,错1,掌握2,半掌握3
     */
    @Expose
    private int right;

    /**
     * 文本批阅
     */
    @Expose
    private String textComment;

    /**
     * 语音批阅ID
     */
    @Expose
    private String remarkId;

    /**
     * 用户输入的文本内容,根据问题不同,对应内容不同
     */
    @Expose
    private String checkContent;

    /**
     * 每一题的满分分数
     */
    @Expose
    private float totalScore;

    /**
     * 每一题的学生的得分分数
     */
    @Expose
    private float score;

    /**
     * 问题类型，选择题0，填空题1，问答题2
     */
    @Expose
    private int type;

    /**
     * Starts as an empty string from the constructor rather than null, and it is written back out
     * on serialization.
     */
    @Expose
    private String rightDetail;

    /**
     * 自动批阅正确答案解析
     */
    @Expose
    private String key;

    @Expose
    private int optionNum; // 问题选项个数

    @Expose
    private String luPoints;// 知识点

    /**
     * Read from incoming JSON only and never written out; with no initializer it stays null when
     * the key is absent.
     */
    @Expose(serialize = false, deserialize = true)
    private List<Float> allZooms;

    @Expose
    private String stepScore;// 每步得分情况 123

    /**
     * Handled the same read-only way as allZooms: the list arrives from JSON and is left out when
     * this object is serialized.
     */
    @Expose(serialize = false, deserialize = true)
    private List<Boolean> stepRight;// 解题步骤是否正确

    /**
     * An exposure-filtering Gson ignores this list in both directions, so it is present only when
     * code sets it through setOptionPojoList.
     */
    @Expose(serialize = false, deserialize = false)
    private List<ExamPaperQuestionOption> optionPojoList;

    /**
     * Incoming JSON can replace this value, but outgoing JSON never includes it; the empty-string
     * default is also reassigned in the constructor.
     */
    @Expose(serialize = false, deserialize = true)
    private String handwritingFile = "";// 手写批阅笔迹

    /**
     * 学生答题区图片，存储的是地址(此处不是该题所有正确答案)，多份答案，其中/分隔图片路径或其它，比如word或excel等
     */
    @Expose
    private String paperUrl;

    @Expose
    private String content;

    /**
     * Read-only from JSON like the fields above; Gson converts the JSON object's string keys into
     * Integer keys, so the keys must be numeric text.
     */
    @Expose(serialize = false, deserialize = true)
    private Map<Integer, Boolean> isRecorrectFirst; // 全部批阅是否首次批阅

    @Expose(serialize = false, deserialize = true)
    private String answersheetQuestionId; // 个人试卷题目设置ID(零散批阅绘本时使用）

    /**
     * Sets empty-string defaults for rightDetail, checkContent, handwritingFile and remarkId, and
     * 0 for tag. Gson builds objects through this no-argument constructor, so those values survive
     * when the JSON lacks the keys, while other object fields such as textComment or key stay
     * null.
     */
    public HomeworkAnswerSheetAnswerForTea() {
        this.rightDetail = "";
        this.checkContent = "";
        this.handwritingFile = "";
        this.remarkId = "";
        this.tag = 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    /**
     * Returns the verdict code as set; the constructor does not set it, so a fresh object reads 0,
     * which is the code documented for a correct answer.
     */
    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getTextComment() {
        return textComment;
    }

    public void setTextComment(String textComment) {
        this.textComment = textComment;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getLessonClassId() {
        return lessonClassId;
    }

    public void setLessonClassId(String lessonClassId) {
        this.lessonClassId = lessonClassId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * This String questionType is separate from the int type field; both are exposed, and nothing
     * here keeps the two in step. Java allows the declaration to follow the accessors that use it.
     */
    @Expose
    private String questionType;

    public String getStuNum() {
        return stuNum;
    }

    public void setStuNum(String stuNum) {
        this.stuNum = stuNum;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public int getOptionNum() {
        return optionNum;
    }

    public void setOptionNum(int optionNum) {
        this.optionNum = optionNum;
    }

    public String getLuPoints() {
        return luPoints;
    }

    public void setLuPoints(String luPoints) {
        this.luPoints = luPoints;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public String getPaperUrl() {
        return paperUrl;
    }

    public void setPaperUrl(String paperUrl) {
        this.paperUrl = paperUrl;
    }

    public String getRightDetail() {
        return rightDetail;
    }

    public void setRightDetail(String rightDetail) {
        this.rightDetail = rightDetail;
    }

    public String getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * object; the other list and map accessors behave the same way.
     */
    public List<Float> getAllZooms() {
        return allZooms;
    }

    public void setAllZooms(List<Float> allZooms) {
        this.allZooms = allZooms;
    }

    public String getStepScore() {
        return stepScore;
    }

    public void setStepScore(String stepScore) {
        this.stepScore = stepScore;
    }

    public List<Boolean> getStepRight() {
        return stepRight;
    }

    public void setStepRight(List<Boolean> stepRight) {
        this.stepRight = stepRight;
    }

    public List<ExamPaperQuestionOption> getOptionPojoList() {
        return optionPojoList;
    }

    public void setOptionPojoList(List<ExamPaperQuestionOption> optionPojoList) {
        this.optionPojoList = optionPojoList;
    }

    public String getHandwritingFile() {
        return handwritingFile;
    }

    public void setHandwritingFile(String handwritingFile) {
        this.handwritingFile = handwritingFile;
    }

    public Map<Integer, Boolean> getIsRecorrectFirst() {
        return isRecorrectFirst;
    }

    public void setIsRecorrectFirst(Map<Integer, Boolean> isRecorrectFirst) {
        this.isRecorrectFirst = isRecorrectFirst;
    }

    public String getAnswersheetQuestionId() {
        return answersheetQuestionId;
    }

    public void setAnswersheetQuestionId(String answersheetQuestionId) {
        this.answersheetQuestionId = answersheetQuestionId;
    }
}
