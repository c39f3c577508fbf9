/*
 * Maps known error ids to their message texts and builds an ErrorMsg for any id. Ids not in the
 * table get a fallback text instead of null.
 */
package com.lanvatia.cube.util.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's error codes and their messages.
 */
public final class ErrorCode {

	/**
	 * Filled once in the static block below and only read afterwards.
	 */
	private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

	static {
		MESSAGES.put(923010, "录音机初始化失败");
		MESSAGES.put(923011, "录音机无法开始录音");
		MESSAGES.put(940014, "录音无法播放");
		MESSAGES.put(960011, "云端评测参数错误");
		MESSAGES.put(961011, "本地评测参数错误");
	}

	/**
	 * @param errorType the kind of error, passed on in the message
	 */
	public static ErrorMsg getErrorMsg(int errorId, int errorType) {
		String error = MESSAGES.get(errorId);
		// errorType is carried through untouched and never checked against the id.
		return new ErrorMsg(errorId, errorType, error == null ? "未知错误" : error);
	}

	public static final class ErrorMsg {
		final int errorId;
		final int errorType;
		final String error;

		ErrorMsg(int errorId, int errorType, String error) {
			this.errorId = errorId;
			this.errorType = errorType;
			this.error = error;
		}

		@Override
		public String toString() {
			// For example, id 923010 with type 1 gives "{errId:923010, errType:1, error:" followed
			// by the text and "}".
			return "{errId:" + errorId + ", errType:" + errorType + ", error:" + error + "}";
		}
	}
}
