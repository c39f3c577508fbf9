/*
 * Gives the caller each result of a scoring session, typed as in JsonResult, or an error id
 * together with the ErrorCode message built for it.
 */
package com.lanvatia.core;

import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.util.constant.ErrorCode;

/**
 * The caller's callback of a scoring session: each result of the engine (the record file comes
 * with the final one), or an error.
 */
public interface OnLaunchProcessListener {

	/**
	 * recordFile accompanies the final result.
	 */
	void onAfterLaunch(int jsonType, JsonResult jsonResult, RecordFile recordFile);

	void onError(int errorId, ErrorCode.ErrorMsg errorMsg);
}
