/*
 * Holds the explanatory side of one question: content, solving method, analysis, commentary,
 * difficulty, type and report label, all private behind plain accessors. Its field names match
 * those in JyeooQuestion, but Subject and Cate are ints here rather than bytes.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class JyeooQuestionAnswer implements Serializable{
	/**
	 * 试题记录ID
	 */
	private String ID;
	/**
	 * 科目ID
	 */
	private int Subject;
	/**
	 * 试题内容
	 */
	private String Content;
	/**
	 * 解题方法
	 */
	private String Method;
	/**
	 * 试题分析
	 */
	private String Analyse;
	/**
	 * 点評
	 */
	private String Discuss;
	/**
	 * 难度
	 */
	private float Degree;

	/**
	 * 试题类型ID
	 */
	private int Cate;
	/**
	 * 报告题型ID
	 */
	private String Label;
	/**
	 * 试题类型
	 */
	private String CateName;

	/**
	 * A Subject or Cate copied from JyeooQuestion widens from byte without loss; copying the other
	 * way needs a cast.
	 */
	public int getSubject() {
		return Subject;
	}
	public void setSubject(int subject) {
		Subject = subject;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}

	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getMethod() {
		return Method;
	}
	public void setMethod(String method) {
		Method = method;
	}
	public String getAnalyse() {
		return Analyse;
	}
	public void setAnalyse(String analyse) {
		Analyse = analyse;
	}
	public String getDiscuss() {
		return Discuss;
	}
	public void setDiscuss(String discuss) {
		Discuss = discuss;
	}
	/**
	 * Degree is a float, and nothing here checks its range.
	 */
	public float getDegree() {
		return Degree;
	}
	public void setDegree(float degree) {
		Degree = degree;
	}


	public int getCate() {
		return Cate;
	}
	public void setCate(int cate) {
		Cate = cate;
	}
	public String getLabel() {
		return Label;
	}
	public void setLabel(String label) {
		Label = label;
	}
	public String getCateName() {
		return CateName;
	}
	public void setCateName(String cateName) {
		CateName = cateName;
	}


}
