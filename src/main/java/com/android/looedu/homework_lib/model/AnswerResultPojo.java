package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * One scoring-point result for a student. Fields are public and set directly, with no getters or
 * setters.
 */
public class AnswerResultPojo implements Serializable{

	public String remarkId;//记分点ID

	public String questionId;//答案试题ID

	public int order;//位置

	public String homeworkClassId;//作业班级ID

	public String stuNum;//学生学号

	public String stuName;//学生姓名

	public String classId;//班级ID

	public float score;//分数

	public String tag;//标签

	public String userId;//学生ID

	public String checkUser;//批改老师ID

	public String homeworkId;//作业ID

	public int right;//正确

}
