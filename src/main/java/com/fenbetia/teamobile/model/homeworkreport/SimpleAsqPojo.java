/*
 * Describes one question slot on an answer sheet in reduced form: ids, child-question flag,
 * titles, type, position and sort number, correct answer, score, option count, answer height and
 * option type. Fields are protected and keep underscore names, and the accessors follow them, e.g.
 * getAnswersheet_question_id.
 */
package com.fenbetia.teamobile.model.homeworkreport;

import java.io.Serializable;

/**
 * Simple answersheet_question
 */
public class SimpleAsqPojo implements Serializable {

	protected String answersheet_question_id;
	protected String answersheet_id;//答题卡id
	/**
	 * Boxed Boolean, so null (unknown) stays distinct from false; unboxing a null into boolean
	 * throws NullPointerException.
	 */
	protected Boolean child_question_flag;
	protected String question_title;
	protected String child_question_title;
	protected String question_type;
	/**
	 * Boxed Integer, like question_sort and option_num, so these read null when unset, and
	 * unboxing one into an int then throws NullPointerException.
	 */
	protected Integer order;//添加到第几题
	protected Integer question_sort;//题子排序号
	protected String correctAnswer;//正确答案

	/**
	 * Primitive float, so unlike the boxed fields it reads 0 rather than null when unset.
	 */
	protected float score;// 总分
	protected Integer option_num;//选项数目
	/**
	 * The only field with a non-null default, the string "0", so a fresh object never has a null
	 * height. Passing null to the setter still clears it.
	 */
	protected String answer_height = "0";//作答题高度
	protected String option_type;//选项类型

	public SimpleAsqPojo(){
		super();
	}

	public String getAnswersheet_question_id() {
		return answersheet_question_id;
	}

	public void setAnswersheet_question_id(String answersheet_question_id) {
		this.answersheet_question_id = answersheet_question_id;
	}

	public String getAnswersheet_id() {
		return answersheet_id;
	}

	public void setAnswersheet_id(String answersheet_id) {
		this.answersheet_id = answersheet_id;
	}

	public Boolean getChild_question_flag() {
		return child_question_flag;
	}

	public void setChild_question_flag(Boolean child_question_flag) {
		this.child_question_flag = child_question_flag;
	}

	public String getQuestion_title() {
		return question_title;
	}

	public void setQuestion_title(String question_title) {
		this.question_title = question_title;
	}

	public String getChild_question_title() {
		return child_question_title;
	}

	public void setChild_question_title(String child_question_title) {
		this.child_question_title = child_question_title;
	}

	public String getQuestion_type() {
		return question_type;
	}

	public void setQuestion_type(String question_type) {
		this.question_type = question_type;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public Integer getQuestion_sort() {
		return question_sort;
	}

	public void setQuestion_sort(Integer question_sort) {
		this.question_sort = question_sort;
	}

	public String getCorrectAnswer() {
		return correctAnswer;
	}

	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public Integer getOption_num() {
		return option_num;
	}

	public void setOption_num(Integer option_num) {
		this.option_num = option_num;
	}

	public String getAnswer_height() {
		return answer_height;
	}

	public void setAnswer_height(String answer_height) {
		this.answer_height = answer_height;
	}

	public String getOption_type() {
		return option_type;
	}

	public void setOption_type(String option_type) {
		this.option_type = option_type;
	}
}
