/*
 * Serializable event about micro videos, built in one of two shapes: a single video with a kind,
 * or a whole list plus a position and a separate videoType. Each constructor leaves the other
 * shape's fields unset. The single-video form leaves the list null and position and videoType at
 * 0, while the list form leaves microVideo null, so receivers must read the getters that match the
 * shape that was sent.
 */
package com.fenbetia.teamobile.EventType;

import com.android.looedu.homework_lib.model.MicroVideoPojo;

import java.io.Serializable;
import java.util.List;

public class MicorVideoEventType implements Serializable{
	public static final int CLICK_LAYOUT_TYPE = 1;
	public static final int CLICK_LIKE_TYPE = 2;
	public static final int CLICK_COLLECT_TYPE = 3;
	private int type;
	private MicroVideoPojo microVideo;
	private List<MicroVideoPojo> microVideoList;
	private int position;
	private int videoType;
	public MicorVideoEventType(int type, MicroVideoPojo microVideo) {
		super();
		this.type = type;
		this.microVideo = microVideo;
	}
	/**
	 * The list reference is stored as given, and position is not checked against the list's size.
	 */
	public MicorVideoEventType(int type,
			List<MicroVideoPojo> microVideoList, int position, int videoType) {
		super();
		this.type = type;
		this.microVideoList = microVideoList;
		this.position = position;
		this.videoType = videoType;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public MicroVideoPojo getMicroVideo() {
		return microVideo;
	}
	public void setMicroVideo(MicroVideoPojo microVideo) {
		this.microVideo = microVideo;
	}
	public List<MicroVideoPojo> getMicroVideoList() {
		return microVideoList;
	}
	public void setMicroVideoList(List<MicroVideoPojo> microVideoList) {
		this.microVideoList = microVideoList;
	}
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public int getVideoType() {
		return videoType;
	}
	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}
	
}
