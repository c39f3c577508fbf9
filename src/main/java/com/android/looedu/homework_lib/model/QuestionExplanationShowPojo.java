package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * Carries what a screen needs to show one question's explanation: an access status, the question's
 * id, order, type and content, the student's answers, the homework and class it belongs to, one
 * explanation and a list of explanations. It does no work of its own; three string constants name
 * the status values, and each field is reached through a plain getter and setter.
 */
public class QuestionExplanationShowPojo implements Serializable {
    /**
     * Fixed serialVersionUID so serialized instances stay readable across builds; changing it
     * breaks reading earlier ones.
     */
    private static final long serialVersionUID = 8753549909601147138L;
    /* 显示收费试点 */
    public static final String NEED_PAY = "needPay";
    /* 功能开启 */
    public static final String FUNCTION_ENABLE = "enable";
    /* 功能停用*/
    public static final String FUNCTION_DISABLE = "disable";

    /* 是否会员 收费还是显示 功能可以用还是不可用 */
    private String status;
    /* 试题id */
    private String questionId;
    /* 题目的顺序，大标框的值 */
    private int order;
    /* 小题的类型*/
    private String questionType;
    /* 题目 */
    private String questionContent;
    /* 学生回答的内容 */
    private List<StuQuestionAnswerPojo> answerPojos;
    /* 辅导中班级id */
    private String homeworkClassId;
    /* 辅导中作业id */
    private String homeworkId;
    /* 你的讲解（老师讲解多个） */
    private TeacherExplanationPojo explanationPojos;
    /* 名师讲解（老师讲解多个） */
    private List<TeacherExplanationPojo> allExplanationPojos;
    /***** 讲解试题中 选做题（题目多个，每道题，学生回答的答案多个） ******/
    private List<StuQuestionAnswerPojo> stuAnswers;

    /**
     * Nothing here limits status to NEED_PAY, FUNCTION_ENABLE or FUNCTION_DISABLE; since they are
     * Strings, compare with equals against those constants.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    /**
     * answerPojos and stuAnswers below are separate lists of the same type; setting one never
     * fills the other.
     */
    public List<StuQuestionAnswerPojo> getAnswerPojos() {
        return answerPojos;
    }

    public void setAnswerPojos(List<StuQuestionAnswerPojo> answerPojos) {
        this.answerPojos = answerPojos;
    }

    public String getHomeworkClassId() {
        return homeworkClassId;
    }

    public void setHomeworkClassId(String homeworkClassId) {
        this.homeworkClassId = homeworkClassId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    /**
     * Holds a single TeacherExplanationPojo, not a list; the list form is allExplanationPojos.
     */
    public TeacherExplanationPojo getExplanationPojos() {
        return explanationPojos;
    }

    public void setExplanationPojos(TeacherExplanationPojo explanationPojos) {
        this.explanationPojos = explanationPojos;
    }

    /**
     * Stores the caller's list reference and accepts null, so readers must check before iterating.
     */
    public List<TeacherExplanationPojo> getAllExplanationPojos() {
        return allExplanationPojos;
    }

    public void setAllExplanationPojos(List<TeacherExplanationPojo> allExplanationPojos) {
        this.allExplanationPojos = allExplanationPojos;
    }

    public List<StuQuestionAnswerPojo> getStuAnswers() {
        return stuAnswers;
    }

    public void setStuAnswers(List<StuQuestionAnswerPojo> stuAnswers) {
        this.stuAnswers = stuAnswers;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
