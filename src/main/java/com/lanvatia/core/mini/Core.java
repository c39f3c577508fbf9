/*
 * Declares no methods of its own, only the listener that reports the end of a load.
 */
package com.lanvatia.core.mini;

/**
 * An engine of the light edition.
 */
public interface Core {

	/**
	 * Told when loading the engine ends: result 0 with the Engine, else the error code with its
	 * ErrorCode.ErrorMsg.
	 */
	interface LoadListener {
		/**
		 * values holds the Engine when result is 0, and otherwise the ErrorMsg.
		 */
		void onLoadResult(int result, Object... values);
	}
}
