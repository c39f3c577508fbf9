/*
 * Serializable holder for one exam-paper question together with class-wide results for it: answer,
 * correct, unsubmitted and hand-marked right/wrong counts, a score, several rates, its options and
 * the collected student answers. Every accessor stores or returns its field as is, and nothing
 * here derives one value from another. So correctRate and classScoreGotRate stay whatever the
 * caller last set and are not recomputed from the counts. Student answers build up either one at a
 * time through addStuAnswer or all at once through the list setter, and both act on the same list
 * reference. Some fields are protected and the rest private, so subclasses reach the private ones
 * only through their accessors.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 试卷题目
 */
public class QuestionExamPaperAndAnswerBase  implements Serializable {
    /**
     * A fixed id stops Java serialization from deriving one from the class shape, so adding or
     * removing fields does not on its own make older serialized copies unreadable.
     */
    private static final long serialVersionUID = 4935262108602863113L;
    protected String questionId;//问题ID
    protected String questionContent;//问题题干
    protected String type;//答案类型
    protected String optionType;//选项类型
    protected String childQuestionTitle;//小题标题
    protected String questionTitle;//大题标题
    protected String parentId;//父问题ID
    protected int index;//子问题序号
    /**
     * Private, unlike most fields here, so subclasses read and write it only through getOrder and
     * setOrder.
     */
    private int order;//子问题所在位置
    protected int correctCount;//做正确数目
    protected int answerCount;//答题数目
    protected int childQuestionFlag;//是否为父问题
    protected String drawZone;//画图区域
    protected int unSubmitCount=0;//未提交数目
    private int notPassExplanationNum;//未通过解析数目
    private int rightCount;//人工判题-对人数
    private int wrongCount;//人工判题-错人数

    private float classScoreGotRate;//班级得分率

    private float score;//该题总分
    private List<ExamPaperQuestionOptionWithAnswer> optionsWithKey;//选项
    /**
     * Starts as an empty list rather than null, so addStuAnswer works on a fresh object without
     * the setter ever being called.
     */
    private List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswerList = new ArrayList<QuestionExamPaperStuAnswer>();//学生答案
    private float correctRate;//正确率
    private int optionNum;//附加属性，选项数目
    private int natureIndex;//自然排序后，序号
    private String questionNumber;//题号

    public int getNatureIndex() {
        return natureIndex;
    }

    public void setNatureIndex(int natureIndex) {
        this.natureIndex = natureIndex;
    }

    public int getOptionNum() {
        return optionNum;
    }

    public void setOptionNum(int optionNum) {
        this.optionNum = optionNum;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<ExamPaperQuestionOptionWithAnswer> getOptionsWithKey() {
        return optionsWithKey;
    }

    /**
     * Stores the caller's list by reference; the field has no default, so getOptionsWithKey
     * returns null until this is called.
     */
    public void setOptionsWithKey(List<ExamPaperQuestionOptionWithAnswer> optionsWithKey) {
        this.optionsWithKey = optionsWithKey;
    }

    /**
     * Returns the live list, not a copy, so changes a caller makes to it show up in this object.
     */
    public List<QuestionExamPaperStuAnswer> getQuestionExamPaperStuAnswerList() {
        return questionExamPaperStuAnswerList;
    }

    /**
     * Replaces the list reference outright; later addStuAnswer calls append to the list passed
     * here, and passing null makes them throw NullPointerException.
     */
    public void setQuestionExamPaperStuAnswerList(List<QuestionExamPaperStuAnswer> questionExamPaperStuAnswerList) {
        this.questionExamPaperStuAnswerList = questionExamPaperStuAnswerList;
    }

    public String getDrawZone() {
        return drawZone;
    }

    public void setDrawZone(String drawZone) {
        this.drawZone = drawZone;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getUnSubmitCount() {
        return unSubmitCount;
    }

    public void setUnSubmitCount(int unSubmitCount) {
        this.unSubmitCount = unSubmitCount;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Appends in call order with no check for an answer already present, so adding the same answer
     * twice keeps both entries.
     */
    public void addStuAnswer(QuestionExamPaperStuAnswer stuAnswer){
        this.questionExamPaperStuAnswerList.add(stuAnswer);
    }

    public String getChildQuestionTitle() {
        return childQuestionTitle;
    }

    public void setChildQuestionTitle(String childQuestionTitle) {
        this.childQuestionTitle = childQuestionTitle;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public int getChildQuestionFlag() {
        return childQuestionFlag;
    }

    public void setChildQuestionFlag(int childQuestionFlag) {
        this.childQuestionFlag = childQuestionFlag;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public int getNotPassExplanationNum() {
        return notPassExplanationNum;
    }

    public void setNotPassExplanationNum(int notPassExplanationNum) {
        this.notPassExplanationNum = notPassExplanationNum;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public float getClassScoreGotRate() {
        return classScoreGotRate;
    }

    public void setClassScoreGotRate(float classScoreGotRate) {
        this.classScoreGotRate = classScoreGotRate;
    }
}
