/*
 * Serializable per-student exam record holding identity, a headerImage string, submission status
 * and time, a correct rate, and the student's list of questions with answers. Accessors only store
 * and return fields, and correctRate is not derived from questionsWithKey.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * 学生试卷答案基类
 */
public class StuExamPaperAndAnswerBase  implements Serializable {
    /**
     * No serialVersionUID is declared, so the runtime computes one from the class structure and
     * any change to the fields alters it.
     */
    protected String stuNum;//学生学号
    protected String stuName;//学生名称
    protected String studentId;//学生ID
    protected String headerImage;
    protected String submitStatus;//提交状态
    protected float correctRate;//正确率
    protected String stuSubmitTime;//提交时间
    /**
     * Holds StuEQuestionAndAnswerWithKey elements, whose parent type is Serializable, so they can
     * be written along with this object. The field is null until setQuestionsWithKey is called.
     */
    protected List<StuEQuestionAndAnswerWithKey> questionsWithKey;

    public List<StuEQuestionAndAnswerWithKey> getQuestionsWithKey() {
        return questionsWithKey;
    }

    public void setQuestionsWithKey(List<StuEQuestionAndAnswerWithKey> questionsWithKey) {
        this.questionsWithKey = questionsWithKey;
    }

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

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public String getStuSubmitTime() {
        return stuSubmitTime;
    }

    public void setStuSubmitTime(String stuSubmitTime) {
        this.stuSubmitTime = stuSubmitTime;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }
}
