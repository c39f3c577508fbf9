/*
 * Each engine result becomes a JsonMessage that is offered to the session's assignment. Results of
 * all types are passed on unchanged.
 */
package com.lanvatia.core;

import com.lanvatia.AIEngineProxy;
import com.lanvatia.cube.Assignment;
import com.lanvatia.cube.output.JsonMessage;

import java.util.concurrent.TimeUnit;

/**
 * Hands the engine's results of a session to its assignment.
 */
class EngineStartCallback implements AIEngineProxy.Callback {

	/**
	 * When null, results are dropped, but run still returns 0.
	 */
	final Assignment assignment;

	EngineStartCallback(CoreExecutor executor, Assignment assignment) {
		this.assignment = assignment;
	}

	@Override
	public int run(byte[] id, int type, byte[] data, int size) {
		if (assignment != null) {
			// Only the first size bytes are read, and trimming drops padding whitespace around the
			// JSON. The offer waits at most 1000 ms.
			assignment.offerMessage(new JsonMessage(type, new String(data, 0, size).trim()), 1000, TimeUnit.MILLISECONDS);
		}
		return 0;
	}
}
