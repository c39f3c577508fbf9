package com.belnonex.pfu.mobile.device;

import java.io.Serializable;

/**
 * Scanning error class.
 */
public class SSDeviceScanningError implements Serializable{
	/**
	 * Unexpected software error.
	 */
	public static final int ERR_UNEXPECTED_SW_ERROR = 0x0100;

	/**
	 * Unexpected hardware error.
	 */
	public static final int ERR_UNEXPECTED_HW_ERROR = 0x0101;

	/**
	 * Paper jam.
	 */

	public static final int ERR_PAPER_JAM = 0x0001;

	/**
	 * Top cover open.
	 */
	public static final int ERR_TOP_COVER_OPEN = 0x0002;

	/**
	 * No document in the feeder.
	 */
	public static final int ERR_DOCUMENT_FEEDER_EMPTY = 0x0003;

	/**
	 * Invalid save folder.
	 */
	public static final int ERR_INVALID_SAVE_FOLDER = 0x0004;

	/**
	 * Not enough memory.
	 */
	public static final int ERR_NOT_ENOUGH_MEMORY = 0x0005;

	/**
	 * No disk space.
	 */
	public static final int ERR_NO_DISK_SPACE = 0x0006;

	/**
	 * File size limit reached.
	 */
	public static final int ERR_FILE_SIZE_LIMIT = 0x0007;

	/**
	 * Bad network connection.
	 */
	public static final int ERR_BAD_NETWORK_CONNECTION = 0x0008;

	/**
	 * A3 carrier sheet detected.
	 */
	public static final int ERR_A3_CARRIER_SHEET_DETECTED = 0x0009;

	/**
	 * Failed to save image.
	 */
	public static final int ERR_SAVE_IMAGE = 0x000A;

	/**
	 * Multifeed detected.
	 */
	public static final int ERR_MULTI_FEED = 0x000B;

	/**
	 * Only blank paper was detected.
	 */
	public static final int ERR_ALL_BLANK_PAPER = 0x000C;

	/**
	 * Scanning was stopped by an emergency stop.
	 */
	public static final int ERR_EMERGENCY_STOP = 0x000D;

	/**
	 * Battery temperature error.
	 */
	public static final int ERR_BATTERY_TEMPERATURE = 0x000E;

	/**
	 * Starts at 0, which none of the constants use; the constructor always overwrites it.
	 */
	private int errorCode = 0;

	/**
	 * Package-private, so only code in this package creates these. The code is stored unchecked
	 * and may lie outside the listed constants.
	 */
	SSDeviceScanningError(int errorCode) {
		this.errorCode = errorCode;
 	}

	/**
	 * Gets the error code.
	 * See the class constants for a complete list of possible error codes.
	 *
	 * @return The error code.
	 */
	public int getErrorCode() {
		return errorCode;
	}
}
