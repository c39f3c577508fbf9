/*
 * Holds the statistics for one question in a report: identity and numbering, score values,
 * grade-wide and class-wide rates, the number of students in each answer outcome, and flags for
 * subjective or objective questions. It is a plain mutable bean with no logic, so rates and counts
 * are stored side by side and neither is derived from the other. It implements Serializable, so a
 * whole report can be passed as one object.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

public class DayReportQuestion implements Serializable{

    private String id;
    /**
     * questionNo is an int, while questionTitleIndex below is a separate String. Setting one does
     * not set the other.
     */
    private int questionNo; // 题号
    private String examination;
    /**
     * parentId is only stored; this class does not look up or check the record it names.
     */
    private String parentId;
    private int difficulty;
    /**
     * score and totalScore are ints, so fractional points cannot be stored here, unlike the float
     * scores in ExamCorrectStudent and ExamNeedCorrectQuestion.
     */
    private int score;
    private String kind;
    private int totalScore;
    private String simpleContent; //简洁题干
    private String questionTitleIndex; //题号url
    /**
     * paperType is an int with no named constants and no range check in this class.
     */
    private int paperType; //试卷类型
    /**
     * These three question counts default to 0 when never set.
     */
    private int wrongQuestionBookQuestionsNum; //答错题的题量

    private int periodQuestionsNum; //周期交集题的题量
    private int similarQuestionNum; //变式题量

    /**
     * Rates are floats and the counts below are ints, and each is set on its own. With
     * fullScoreCount 10 and allAnswerCount 40, nothing here makes fullScoreRate 0.25 or 25. The
     * scale of each rate is whatever the setter was given.
     */
    private float gradeCorrectRate; // 年级正确率

    private float fullScoreRate; // 满分率

    private float halfRightRate; // 半对率

    private float zoneRate; // 沾边率

    private float unableRate; // 空白率

    /**
     * allAnswerCount and answerCount below are two distinct counters. This class does not record
     * which one a rate was computed from.
     */
    private int allAnswerCount;

    private int fullScoreCount; // 满分人数

    private int unableCount; // 空白人数

    private int zoneCount; // 沾边人数

    private int halfRightCount; // 半对人数

    /**
     * Nothing checks that the outcome counts add up to useCount or to allAnswerCount.
     */
    private int useCount; // 年级批改人数

    /**
     * Class-level rates sit beside the grade-level ones. Filling one scope leaves the other at 0.0
     * until it is set.
     */
    private float classCorrectRate; // 班级批改正确率

    private float scoreGotRate; // 班级批改得分率
    private int answerCount;

    /**
     * subjective and objective are two separate booleans, so an instance can have both true or
     * both false. Code that branches on question type should not assume exactly one of them is
     * set.
     */
    private boolean subjective; // 是否主观题

    private boolean objective; // 是否客观题

    /**
     * A free String; no set of allowed values is enforced here.
     */
    private String answersheetQuestionType; //区分答题的类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuestionNo() {
        return questionNo;
    }

    public void setQuestionNo(int questionNo) {
        this.questionNo = questionNo;
    }

    public String getExamination() {
        return examination;
    }

    public void setExamination(String examination) {
        this.examination = examination;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getSimpleContent() {
        return simpleContent;
    }

    public void setSimpleContent(String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public String getQuestionTitleIndex() {
        return questionTitleIndex;
    }

    public void setQuestionTitleIndex(String questionTitleIndex) {
        this.questionTitleIndex = questionTitleIndex;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public int getWrongQuestionBookQuestionsNum() {
        return wrongQuestionBookQuestionsNum;
    }

    public void setWrongQuestionBookQuestionsNum(int wrongQuestionBookQuestionsNum) {
        this.wrongQuestionBookQuestionsNum = wrongQuestionBookQuestionsNum;
    }

    public int getPeriodQuestionsNum() {
        return periodQuestionsNum;
    }

    public void setPeriodQuestionsNum(int periodQuestionsNum) {
        this.periodQuestionsNum = periodQuestionsNum;
    }

    public int getSimilarQuestionNum() {
        return similarQuestionNum;
    }

    public void setSimilarQuestionNum(int similarQuestionNum) {
        this.similarQuestionNum = similarQuestionNum;
    }

    public float getGradeCorrectRate() {
        return gradeCorrectRate;
    }

    public void setGradeCorrectRate(float gradeCorrectRate) {
        this.gradeCorrectRate = gradeCorrectRate;
    }

    public float getFullScoreRate() {
        return fullScoreRate;
    }

    public void setFullScoreRate(float fullScoreRate) {
        this.fullScoreRate = fullScoreRate;
    }

    public float getHalfRightRate() {
        return halfRightRate;
    }

    public void setHalfRightRate(float halfRightRate) {
        this.halfRightRate = halfRightRate;
    }

    public float getZoneRate() {
        return zoneRate;
    }

    public void setZoneRate(float zoneRate) {
        this.zoneRate = zoneRate;
    }

    public float getUnableRate() {
        return unableRate;
    }

    public void setUnableRate(float unableRate) {
        this.unableRate = unableRate;
    }

    public int getAllAnswerCount() {
        return allAnswerCount;
    }

    public void setAllAnswerCount(int allAnswerCount) {
        this.allAnswerCount = allAnswerCount;
    }

    public int getFullScoreCount() {
        return fullScoreCount;
    }

    public void setFullScoreCount(int fullScoreCount) {
        this.fullScoreCount = fullScoreCount;
    }

    public int getUnableCount() {
        return unableCount;
    }

    public void setUnableCount(int unableCount) {
        this.unableCount = unableCount;
    }

    public int getZoneCount() {
        return zoneCount;
    }

    public void setZoneCount(int zoneCount) {
        this.zoneCount = zoneCount;
    }

    public int getHalfRightCount() {
        return halfRightCount;
    }

    public void setHalfRightCount(int halfRightCount) {
        this.halfRightCount = halfRightCount;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public float getClassCorrectRate() {
        return classCorrectRate;
    }

    public void setClassCorrectRate(float classCorrectRate) {
        this.classCorrectRate = classCorrectRate;
    }

    public float getScoreGotRate() {
        return scoreGotRate;
    }

    public void setScoreGotRate(float scoreGotRate) {
        this.scoreGotRate = scoreGotRate;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public boolean isSubjective() {
        return subjective;
    }

    public void setSubjective(boolean subjective) {
        this.subjective = subjective;
    }

    public boolean isObjective() {
        return objective;
    }

    public void setObjective(boolean objective) {
        this.objective = objective;
    }

    public String getAnswersheetQuestionType() {
        return answersheetQuestionType;
    }

    public void setAnswersheetQuestionType(String answersheetQuestionType) {
        this.answersheetQuestionType = answersheetQuestionType;
    }

}
