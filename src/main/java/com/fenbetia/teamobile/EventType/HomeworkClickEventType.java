/*
 * Serializable event carrying one homework model and an int kind drawn from six CLICK_ constants,
 * numbered 1 to 6. The constructor takes no position, so position stays 0 until setPosition is
 * called. A sender that needs the list index must therefore set it after construction.
 */
package com.fenbetia.teamobile.EventType;

import com.fenbetia.teamobile.model.HomeworkModel;

import java.io.Serializable;

public class HomeworkClickEventType implements Serializable {
	public static final int CLICK_RESULT_TYPE = 1;
	public static final int CLICK_CORRECT_TYPE = 2;
	public static final int CLICK_CONTENT_TYPE = 3;
	public static final int CLICK_CORRECT_RESULT = 4;
	public static final int CLICK_CORRECT_REPORT = 5;
	public static final int CLICK_DELETE = 6;
	private HomeworkModel homeworkModel;
	private int type;
	private int position;

	public HomeworkClickEventType(HomeworkModel homeworkModel, int type) {
		super();
		this.homeworkModel = homeworkModel;
		this.type = type;
	}

	public HomeworkModel getHomeworkModel() {
		return homeworkModel;
	}

	public void setHomeworkModel(HomeworkModel homeworkModel) {
		this.homeworkModel = homeworkModel;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
}
