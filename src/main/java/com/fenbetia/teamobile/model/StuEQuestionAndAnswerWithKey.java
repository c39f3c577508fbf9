package com.fenbetia.teamobile.model;

/**
 *学生电子版试卷题目
 */
public class StuEQuestionAndAnswerWithKey extends StuExamPaperQuestionAndAnswer {


}
