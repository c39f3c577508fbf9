/*
 * Listens to the MediaPlayer that replays a recording. When playback reaches its end it logs the
 * event and calls finish2 on the assignment it was built for. The executor argument is not kept.
 */
package com.lanvatia.core;

import android.media.MediaPlayer;

import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.util.logger.Logger2;

/**
 * Ends the replay's assignment when the recording has been played to its end.
 */
class ReplayCompletionListener implements MediaPlayer.OnCompletionListener {

	final String clazzName, methodName, filename;
	final Assignment assignment;

	ReplayCompletionListener(CoreExecutor executor, String clazzName, String methodName, String filename,
			Assignment assignment) {
		this.clazzName = clazzName;
		this.methodName = methodName;
		this.filename = filename;
		this.assignment = assignment;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The class and method names and the filename only label this log line.
		Logger2.info(null, clazzName + "." + methodName + "(" + filename + ") media player completed.");
		// Runs once per completion event from the player.
		assignment.finish2();
	}
}
