/*
 * Keeps one process-wide set of engine settings, reached only through getInstance. The getters
 * hand back the stored app key, secret key, user id and the resource, recording and download
 * folders as they stand.
 */
package com.lanvatia;

/**
 * The engine's settings: the app's keys and user, and the folders of the native resources,
 * recordings and downloads.
 */
public final class AIConfig {

	private static AIConfig instance;

	private String appKey;
	private String secretKey;
	private String userId;
	private String resDirectory;
	private String recordFilePath;
	private String downloadFilePath;

	/**
	 * Synchronized so that two threads calling it first at the same moment still get one shared
	 * instance, which is made on the first call.
	 */
	public static synchronized AIConfig getInstance() {
		if (instance == null) {
			instance = new AIConfig();
		}
		return instance;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public String getUserId() {
		return userId;
	}

	public String getResDirectory() {
		return resDirectory;
	}

	public String getRecordFilePath() {
		return recordFilePath;
	}

	public String getDownloadFilePath() {
		return downloadFilePath;
	}
}
