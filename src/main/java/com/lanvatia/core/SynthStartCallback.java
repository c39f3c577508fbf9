/*
 * Inherits run unchanged, so synthesis results reach their assignment exactly as scoring results
 * do.
 */
package com.lanvatia.core;

import com.lanvatia.cube.Assignment;

/**
 * Hands the engine's results of a synthesis session to its assignment.
 */
class SynthStartCallback extends EngineStartCallback {

	SynthStartCallback(CoreExecutor executor, Assignment assignment) {
		super(executor, assignment);
	}
}
