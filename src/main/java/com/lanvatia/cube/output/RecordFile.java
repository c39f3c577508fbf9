package com.lanvatia.cube.output;

/**
 * The recording of a scoring session: its folder and file name.
 */
public class RecordFile {

	private final String recordFilePath;
	private final String recordFileName;

	public RecordFile(String recordFilePath, String recordFileName) {
		this.recordFilePath = recordFilePath;
		this.recordFileName = recordFileName;
	}
}
