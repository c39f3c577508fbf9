/*
 * Holds one status snapshot reported for a student device as a plain serializable bean: the upload
 * time, battery level, signal presence and signal value, and whether the default desktop is
 * active.
 */
package com.fenbetia.teamobile.model;

import java.io.Serializable;

public class StudentDeviceStatus implements Serializable {

	String studentDeviceId;	//学生笔ID

	String uploadTime;		//上送时间
	int battery;			//电量
	int signal;				//是否有信号
	String signalValue;		//信号值
	boolean defaultDesktop;	//是否默认桌面

	/**
	 * Leaves both String fields null, battery and signal at 0 and defaultDesktop false until the
	 * setters fill them.
	 */
	public StudentDeviceStatus(){

	}

	/**
	 * Stores every argument as given, with no range or null check, so a negative battery or a null
	 * id passes straight through.
	 */
	public StudentDeviceStatus(String studentDeviceId, String uploadTime, int battery, int signal, String signalValue, boolean defaultDesktop){
		this.studentDeviceId = studentDeviceId;
		this.uploadTime = uploadTime;
		this.battery= battery;
		this.signal = signal;
		this.signalValue = signalValue;
		this.defaultDesktop = defaultDesktop;
	}

	public String getStudentDeviceId() {
		return studentDeviceId;
	}

	public void setStudentDeviceId(String studentDeviceId) {
		this.studentDeviceId = studentDeviceId;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public int getBattery() {
		return battery;
	}

	public void setBattery(int battery) {
		this.battery = battery;
	}

	public int getSignal() {
		return signal;
	}

	public void setSignal(int signal) {
		this.signal = signal;
	}

	public String getSignalValue() {
		return signalValue;
	}

	public void setSignalValue(String signalValue) {
		this.signalValue = signalValue;
	}

	public boolean isDefaultDesktop() {
		return defaultDesktop;
	}

	public void setDefaultDesktop(boolean defaultDesktop) {
		this.defaultDesktop = defaultDesktop;
	}

}
