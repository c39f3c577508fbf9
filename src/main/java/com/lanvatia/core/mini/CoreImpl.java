/*
 * Holds, for the light edition, the loaded Engine and the stack depth used by log lines.
 */
package com.lanvatia.core.mini;

import com.lanvatia.core.Engine;

/**
 * The light edition's Core: the engine once loaded.
 */
class CoreImpl implements Core {

	Engine engine;

	// stack depth of the frame reported in log lines
	int medStackIndex = 2;
}
