/*
 * Models one question: content, answers, solving method, analysis, difficulty, knowledge points,
 * topics, attached files and child items, plus the student's answers and scores and class-level
 * rates. Every field is public and most also have accessors, so both routes read the same value.
 * Getters return the stored list or array itself, so changes made through them show up in this
 * object. Nested data is held in JyeooKeyValuePair, JyeooQuesFile and JyeooQuesChild.
 */
package com.android.looedu.homework_lib.model;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class JyeooQuestion implements Serializable {
    /**
     * 试题记录Guid
     */
    public String ID;
    /**
     * A free string; nothing here checks it against questionKind or Cate.
     */
    public String ChildQuestionType;
    /**
     * 题目标签Id
     */
    public String Label;
    /**
     * 报告题类型标识
     */
    public String LabelReportID;
    /**
     * 试卷中子题的结束标识
     */
    public int EndIndex;
    /**
     * StartIndex and EndIndex are plain ints, with no check that one comes before the other.
     */
    public int StartIndex;

    @Nullable
    public UUID ParentID;

    /**
     * Kept apart from ParentID; nothing here keeps it in step with the parent question's Content.
     */
    public String ParentContent;
    /**
     * 乐教云试题ID
     */
    public String looeduQuestionId;
    /**
     * 乐教云题型
     */
    public String questionKind;
    /**
     * 班级正确率(比例)
     */
    public float classCorrectRate;
    /**
     * 得分率(比例)
     */
    public float scoreGotRate;
    /**
     * 编辑老师
     */
    public String Teacher;
    /**
     * 科目
     */
    public byte Subject;
    /**
     * 试题类别
     */
    public byte Cate;
    /**
     * 试题类别描述
     */
    public String CateName;
    /**
     * 难度
     */
    public float Degree;
    /**
     * Options, Answers and UserAnswers are separate lists, and no size relation between them is
     * enforced here.
     */
    public List<String> Options;
    public List<String> UserAnswers;

    /**
     * UserScores holds whole numbers only, while Score is a float, so fractional points fit only
     * in Score.
     */
    public int[] UserScores;

    /**
     * 试题内容
     */
    public String Content;
    /**
     * 试题得分
     */
    public float Score;
    /**
     * 试题答案
     */
    public List<String> Answers;
    /**
     * 解题方法
     */
    public String Method;
    /**
     * 试题分析
     */
    public String Analyse;
    /**
     * 点评
     */
    public String Discuss;
    /**
     * 涉及知识点
     */
    public List<JyeooKeyValuePair<String, String>> Points;
    /**
     * Topics has the same key/value shape as Points, and both start as null.
     */
    public List<JyeooKeyValuePair<String, String>> Topics;
    public int RealCount;
    /**
     * 试卷数
     */
    public int PaperCount;
    /**
     * 收藏时间(秒)
     */
    public int FavTime;
    /**
     * 下载次数
     */
    public int DownCount;
    /**
     * 访问次数
     */
    public int ViewCount;
    /**
     * 试题文件
     */
    public List<JyeooQuesFile> QuesFiles;
    /**
     * 试题子题
     */
    public List<JyeooQuesChild> QuesChilds;

    /**
     * Seq is an int here, whereas the file and child records use a byte.
     */
    public int Seq;

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public String getDiscuss() {
        return Discuss;
    }

    public void setDiscuss(String discuss) {
        Discuss = discuss;
    }

    /**
     * Cate and Subject are bytes here but ints in JyeooQuestionAnswer. Copying an int into them
     * needs a cast, which wraps any value outside -128 to 127.
     */
    public byte getCate() {
        return Cate;
    }

    public void setCate(byte cate) {
        Cate = cate;
    }

    public byte getSubject() {
        return Subject;
    }

    public void setSubject(byte subject) {
        Subject = subject;
    }

    public float getDegree() {
        return Degree;
    }

    public void setDegree(float degree) {
        Degree = degree;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float score) {
        Score = score;
    }

    public int getDownCount() {
        return DownCount;
    }

    public void setDownCount(int downCount) {
        DownCount = downCount;
    }

    public int getFavTime() {
        return FavTime;
    }

    public void setFavTime(int favTime) {
        FavTime = favTime;
    }

    public int getPaperCount() {
        return PaperCount;
    }

    public void setPaperCount(int paperCount) {
        PaperCount = paperCount;
    }

    public int getRealCount() {
        return RealCount;
    }

    public void setRealCount(int realCount) {
        RealCount = realCount;
    }

    public int getSeq() {
        return Seq;
    }

    public void setSeq(int seq) {
        Seq = seq;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    /**
     * Returns the array itself, so writing into the result changes this question; it is null until
     * setUserScores runs or the field is assigned.
     */
    public int[] getUserScores() {
        return UserScores;
    }

    public void setUserAnswers(List<String> userAnswers) {
        UserAnswers = userAnswers;
    }

    public List<JyeooKeyValuePair<String, String>> getPoints() {
        return Points;
    }

    public void setPoints(List<JyeooKeyValuePair<String, String>> points) {
        Points = points;
    }

    public List<JyeooKeyValuePair<String, String>> getTopics() {
        return Topics;
    }

    public void setTopics(List<JyeooKeyValuePair<String, String>> topics) {
        Topics = topics;
    }

    public List<String> getAnswers() {
        return Answers;
    }

    public void setAnswers(List<String> answers) {
        Answers = answers;
    }

    public String getAnalyse() {
        return Analyse;
    }

    public void setAnalyse(String analyse) {
        Analyse = analyse;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getChildQuestionType() {
        return ChildQuestionType;
    }

    public void setChildQuestionType(String childQuestionType) {
        ChildQuestionType = childQuestionType;
    }

    public int getEndIndex() {
        return EndIndex;
    }

    public void setEndIndex(int endIndex) {
        EndIndex = endIndex;
    }

    public int getStartIndex() {
        return StartIndex;
    }

    public void setStartIndex(int startIndex) {
        StartIndex = startIndex;
    }

    public String getLooeduQuestionId() {
        return looeduQuestionId;
    }

    public void setLooeduQuestionId(String looeduQuestionId) {
        this.looeduQuestionId = looeduQuestionId;
    }

    public String getQuestionKind() {
        return questionKind;
    }

    public void setQuestionKind(String questionKind) {
        this.questionKind = questionKind;
    }

    /**
     * Both rates are ratios stored as floats, so 0.75 means 75 percent.
     */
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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getLabelReportID() {
        return LabelReportID;
    }

    public void setLabelReportID(String labelReportID) {
        LabelReportID = labelReportID;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String teacher) {
        Teacher = teacher;
    }

    public String getCateName() {
        return CateName;
    }

    public void setCateName(String cateName) {
        CateName = cateName;
    }

    public List<String> getOptions() {
        return Options;
    }

    public void setOptions(List<String> options) {
        Options = options;
    }

    public List<String> getUserAnswers() {
        return UserAnswers;
    }

    public void setUserScores(int[] userScores) {
        UserScores = userScores;
    }

    public List<JyeooQuesFile> getQuesFiles() {
        return QuesFiles;
    }

    public void setQuesFiles(List<JyeooQuesFile> quesFiles) {
        QuesFiles = quesFiles;
    }

    /**
     * Returns the list in stored order; this getter does not sort the children by Seq.
     */
    public List<JyeooQuesChild> getQuesChilds() {
        return QuesChilds;
    }

    public void setQuesChilds(List<JyeooQuesChild> quesChilds) {
        QuesChilds = quesChilds;
    }

    /**
     * Returns whatever ParentID holds, which may be null.
     */
    @Nullable
    public UUID getParentID() {
        return ParentID;
    }

    public void setParentID(@Nullable UUID parentID) {
        ParentID = parentID;
    }

    public String getParentContent() {
        return ParentContent;
    }

    public void setParentContent(String parentContent) {
        ParentContent = parentContent;
    }
}
