/*
 * Serializable description of one practice paper given to a class: its id, name, question and
 * similar-question counts, last update time, class and paper URL, each read and written through
 * plain accessors.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * 试卷信息
 */
public class IncreaseTrainingPaperDetail implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure. Adding,
     * removing or retyping a field changes it, and earlier serialized instances then fail to load.
     */
    private String paperDetailId; //试卷ID
    private String paperName; //试卷名称
    /**
     * Both counts are primitive ints that start at 0 and are not checked against each other.
     */
    private int questionNum; //题目数
    private int similarQuesNum; //相似题数量
    private String lastUpdateTime; //最后更新时间
    private String classId;//班级id
    private String className;//班级名称
    private String paperUrl;//试卷url

    public String getPaperDetailId() {
        return paperDetailId;
    }

    public void setPaperDetailId(String paperDetailId) {
        this.paperDetailId = paperDetailId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getSimilarQuesNum() {
        return similarQuesNum;
    }

    public void setSimilarQuesNum(int similarQuesNum) {
        this.similarQuesNum = similarQuesNum;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPaperUrl() {
        return paperUrl;
    }

    public void setPaperUrl(String paperUrl) {
        this.paperUrl = paperUrl;
    }

}
