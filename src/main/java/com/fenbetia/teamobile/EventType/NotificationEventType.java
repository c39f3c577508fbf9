/*
 * Serializable event carrying an int kind, a position, the full list of notifications and,
 * optionally, the single notification being acted on. The three-argument constructor leaves
 * notification null. Receivers that need the item must therefore be sent the four-argument form or
 * read it from the list themselves.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.NotificationContentForWx;

import java.io.Serializable;
import java.util.List;

public class NotificationEventType implements Serializable{
	public static final int CLICK_DETAIL_TYPE = 1;
	public static final int CLICK_COLLECTION_TYPE = 2;
	private int position;
	private NotificationContentForWx notification;
	private int type;
	private List<NotificationContentForWx> notyficationList;
	/**
	 * All four arguments are stored as given. The list reference is shared with the sender, and
	 * neither the position nor whether the notification matches the list is checked.
	 */
	public NotificationEventType(int position,
			NotificationContentForWx notification, int type,
			List<NotificationContentForWx> notyficationList) {
		super();
		this.position = position;
		this.notification = notification;
		this.type = type;
		this.notyficationList = notyficationList;
	}
	public NotificationEventType(int position, int type,
			List<NotificationContentForWx> notyficationList) {
		super();
		this.position = position;
		this.type = type;
		this.notyficationList = notyficationList;
	}
	public List<NotificationContentForWx> getNotyficationList() {
		return notyficationList;
	}
	public void setNotyficationList(
			List<NotificationContentForWx> notyficationList) {
		this.notyficationList = notyficationList;
	}
	public NotificationContentForWx getNotification() {
		return notification;
	}
	public void setNotification(NotificationContentForWx notification) {
		this.notification = notification;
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
