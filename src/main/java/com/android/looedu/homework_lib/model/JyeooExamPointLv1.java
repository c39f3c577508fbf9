/*
 * Holds one exam-point record: number, name, description, id, parent number, subject and level.
 * The fields are capitalized except subject, while the setters take lower-case parameters and
 * write the capitalized fields, so any mapping by field name sees No, Name and the rest.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class JyeooExamPointLv1 implements Serializable {
	private String No;
	private String Name;
	private String Desc;
	/**
	 * Children is a single string, not a list, and nothing here parses it.
	 */
	private String Children;
	private String Id;
	/**
	 * ParentNo is a plain string; nothing here resolves it to another record.
	 */
	private String ParentNo;
	private String subject;
	private int Level;

	public String getNo() {
		return No;
	}

	public void setNo(String no) {
		this.No = no;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getDesc() {
		return Desc;
	}

	public void setDesc(String desc) {
		this.Desc = desc;
	}

	public String getChildren() {
		return Children;
	}

	public void setChildren(String children) {
		this.Children = children;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public String getParentNo() {
		return ParentNo;
	}

	public void setParentNo(String parentNo) {
		this.ParentNo = parentNo;
	}

	public int getLevel() {
		return Level;
	}

	public void setLevel(int level) {
		this.Level = level;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
