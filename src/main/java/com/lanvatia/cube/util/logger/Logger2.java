/*
 * Sends every level to android.util.Log under one tag. error hands its exception to Log.e so the
 * stack trace is logged too.
 */
package com.lanvatia.cube.util.logger;

import android.util.Log;

/**
 * The engine's log, on android.util.Log. The first argument (callers pass null) is not used.
 */
public final class Logger2 {

	/**
	 * One tag for every line, so all of the engine's output can be filtered together.
	 */
	private static final String TAG = "lanvatia";

	public static void trace(Object caller, String msg) {
		Log.v(TAG, msg);
	}

	public static void debug(Object caller, String msg) {
		Log.d(TAG, msg);
	}

	public static void info(Object caller, String msg) {
		Log.i(TAG, msg);
	}

	public static void warn(Object caller, String msg) {
		Log.w(TAG, msg);
	}

	public static void error(Exception e, String msg) {
		Log.e(TAG, msg, e);
	}
}
