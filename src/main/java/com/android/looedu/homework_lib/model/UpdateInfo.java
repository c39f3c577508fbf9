/*
 * Describes an update entry as an index plus an APK version string and file name, built either
 * empty or all at once through the three-argument constructor.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

	private static final long serialVersionUID = -715333412430345615L;
	private int index;
	private String apkVersion;
	private String apkName;
	
	public UpdateInfo() {
		super();
	};
	
	public UpdateInfo(int index, String apkVersion, String apkName) {
		super();
		this.index = index;
		this.apkVersion = apkVersion;
		this.apkName = apkName;
	}


	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getApkVersion() {
		return apkVersion;
	}

	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}

	public String getApkName() {
		return apkName;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	/**
	 * Static accessor that returns the fixed stream identifier, which all instances share rather
	 * than each holding its own.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}


}
