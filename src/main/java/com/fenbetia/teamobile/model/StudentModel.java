/*
 * Reuses UserInfoJson unchanged and declares only its own serialVersionUID.
 */
package com.fenbetia.teamobile.model;

public class StudentModel extends UserInfoJson{

	private static final long serialVersionUID = -8865172570135561248L;

	
}
