/*
 * Gives the caller each synthesis result with an untyped data object, or an error id with its
 * ErrorCode message.
 */
package com.lanvatia.core;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.util.constant.ErrorCode;

/**
 * The caller's callback of a speech synthesis session.
 */
public interface OnSyntheProcessListener {

	void onAfterSynthe(int jsonType, JsonResult jsonResult, Object data);

	void onError(int errorId, ErrorCode.ErrorMsg errorMsg);
}
