/*
 * Carries no state: the constructor's two arguments are not stored.
 */
package com.lanvatia.cube.output;

/**
 * The recording of a scoring session, given its folder and file name; nothing reads them.
 */
public class RecordFile {

	public RecordFile(String recordFilePath, String recordFileName) {
	}
}
