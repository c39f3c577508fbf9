/*
 * Pairs an image resource id with its label; the empty constructor leaves 0 and null.
 */
package com.fenbetia.teamobile.model;

public class MenuItem {
	public int imageRes;
	public String text;

	public MenuItem(int imageRes, String text) {
		super();
		this.imageRes = imageRes;
		this.text = text;
	}
	
	
	
	public MenuItem() {
		super();
	}



	
	
	
}
