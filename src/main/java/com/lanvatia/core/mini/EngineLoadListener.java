/*
 * Wraps another load listener around a cloud engine load. On success it stores the loaded Engine
 * in coreImpl.engine and then forwards it; on failure it forwards the ErrorMsg with the same
 * result code. Either way it logs one line tagged with the given tag, method and file name, plus a
 * line number read from this thread's stack.
 */
package com.lanvatia.core.mini;

import com.lanvatia.core.Engine;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.Logger2;

class EngineLoadListener implements Core.LoadListener {
	
	final CoreImpl coreImpl;
	final Core.LoadListener listener;
	final String tag, method, fileName;

	EngineLoadListener(CoreImpl coreImpl, Core.LoadListener listener, String tag, String method, String fileName) {
		this.coreImpl = coreImpl;
		this.listener = listener;
		this.tag = tag;
		this.method = method;
		this.fileName = fileName;
	}

	@Override
	public void onLoadResult(int result, Object... values) {
		if (result == 0) {
			// Stored before forwarding, so the wrapped listener and later callers of coreImpl
			// already see the new engine. A result of 0 requires values[0] to be an Engine.
			coreImpl.engine = (Engine) values[0];
			listener.onLoadResult(0, coreImpl.engine);
			// The frame at coreImpl.medStackIndex of the current thread supplies only the line
			// number. The class, method and file names come from the constructor arguments.
			int line = Thread.currentThread().getStackTrace()[coreImpl.medStackIndex].getLineNumber();
			String caller = tag + "." + method;
			String lineStr = "(" + fileName + ":" + line + ")";
			String successText = " cloud engine load successful, engine is " + coreImpl.engine;
			Logger2.info(null, caller + lineStr + successText);
		} else {
			// Any non-zero result requires values[0] to be an ErrorMsg, or this cast throws.
			ErrorCode.ErrorMsg msg = (ErrorCode.ErrorMsg) values[0];
			listener.onLoadResult(result, msg);
			int line = Thread.currentThread().getStackTrace()[coreImpl.medStackIndex].getLineNumber();
			String caller = tag + "." + method;
			String lineStr = "(" + fileName + ":" + line + ")";
			String errorText = " cloud engine load failed";
			Logger2.error(null, caller + lineStr + errorText);
		}
	}

}
