/*
 * Describes one textbook edition by code, name, search text and subject. A second code,
 * looeduVersionCode, is kept beside code, and the edition's books are held as a list of
 * JyeooGradeTerm entries.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 教材实体
 */
public class JyeooVersion implements Serializable {
	private String code;
	private String looeduVersionCode;
	private String name;
	private String searchInfo;
	private String subject;
	/**
	 * Null until setBooks runs; the getter returns the same list, so edits made through it change
	 * this edition.
	 */
	private List<JyeooGradeTerm> books;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLooeduVersionCode() {
		return looeduVersionCode;
	}

	public void setLooeduVersionCode(String looeduVersionCode) {
		this.looeduVersionCode = looeduVersionCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSearchInfo() {
		return searchInfo;
	}

	public void setSearchInfo(String searchInfo) {
		this.searchInfo = searchInfo;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public List<JyeooGradeTerm> getBooks() {
		return books;
	}

	public void setBooks(List<JyeooGradeTerm> books) {
		this.books = books;
	}
}
