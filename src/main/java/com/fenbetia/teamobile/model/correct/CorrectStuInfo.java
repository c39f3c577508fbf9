/*
 * Records one student's correction outcome: the user id and name, the ids of questions answered
 * correctly and wrongly, and a best-answer flag.
 */
package com.fenbetia.teamobile.model.correct;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class CorrectStuInfo implements Serializable{
	private String userId;
	private String userName;
	/**
	 * Both lists start as the shared immutable empty list, so a fresh object reports no questions
	 * instead of null. Adding to that list throws UnsupportedOperationException, so replace it
	 * through the setter. Passing null to the setter brings null back.
	 */
	private List<String> correctQIds = Collections.emptyList();
	private List<String> wrongQIds= Collections.emptyList();
	private boolean bestAnswer;
	public List<String> getCorrectQIds() {
		return correctQIds;
	}
	public void setCorrectQIds(List<String> correctQIds) {
		this.correctQIds = correctQIds;
	}
	public List<String> getWrongQIds() {
		return wrongQIds;
	}
	public void setWrongQIds(List<String> wrongQIds) {
		this.wrongQIds = wrongQIds;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public boolean isBestAnswer() {
		return bestAnswer;
	}
	public void setBestAnswer(boolean bestAnswer) {
		this.bestAnswer = bestAnswer;
	}
	
	
}
