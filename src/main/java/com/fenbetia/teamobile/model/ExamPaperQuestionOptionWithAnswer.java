package com.fenbetia.teamobile.model;

import java.io.Serializable;

/**
 * 试题选项(带答案)
 */
public class ExamPaperQuestionOptionWithAnswer extends ExamPaperQuestionOption implements Serializable{

}
