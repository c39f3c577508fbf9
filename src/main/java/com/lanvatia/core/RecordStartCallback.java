/*
 * Sits between the recorder and one engine session. Every piece of audio the recorder delivers
 * marks the executor as recording and is fed to the session's engine. Volume reports are only
 * logged, while recorder errors are logged and then passed to the caller's
 * OnLaunchProcessListener. The class and method names and the filename serve only to label the log
 * lines.
 */
package com.lanvatia.core;

import com.lanvatia.AIEngineProxy;
import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.Logger2;
import com.lanvatia.media.OnRecordListener;

import java.util.Arrays;

/**
 * Feeds the recorded audio to the engine session and passes recorder errors to the caller.
 */
class RecordStartCallback implements OnRecordListener {

	final CoreExecutor executor;
	final String clazzName, methodName, filename;
	final OnLaunchProcessListener processListener;
	final Engine engine;

	RecordStartCallback(CoreExecutor executor, String clazzName, String methodName, String filename,
			OnLaunchProcessListener processListener, Engine engine) {
		this.executor = executor;
		this.clazzName = clazzName;
		this.methodName = methodName;
		this.filename = filename;
		this.processListener = processListener;
		this.engine = engine;
	}

	@Override
	public void callback(byte[] data, int offset, int size) {
		// Set again for every piece of audio, so the flag is true from the first piece onward.
		executor.recording = true;
		// Copies exactly the valid range into a new array, which the engine receives. For example,
		// offset 320 and size 640 send bytes 320 to 959.
		AIEngineProxy.aiengineFeed(engine, Arrays.copyOfRange(data, offset, offset + size), size);
	}

	@Override
	public void onRealTimeVolume(double volume) {
		// Logged at trace level only, so the caller never sees the volume.
		Logger2.trace(null, clazzName + "." + methodName + "(" + filename + ") volume " + volume);
	}

	@Override
	public void onError(int errorId, ErrorCode.ErrorMsg errorMsg) {
		Logger2.error(null, clazzName + "." + methodName + "(" + filename + ") recorder error " + errorMsg);
		// The caller gets the recorder's own error id and message, unchanged.
		processListener.onError(errorId, errorMsg);
	}
}
