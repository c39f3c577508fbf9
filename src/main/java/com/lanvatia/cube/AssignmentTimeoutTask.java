/*
 * Ends an Assignment when its expiration elapses. On the Timer thread it logs a warning, clears
 * isCounting, and calls finish, which stops the engine and the assignment's run loop.
 */
package com.lanvatia.cube;

import android.util.Log;

import com.lanvatia.cube.util.logger.Logger2;

import java.util.TimerTask;

class AssignmentTimeoutTask extends TimerTask {

	final Assignment assignment;
	
	AssignmentTimeoutTask(Assignment assignment) {
		this.assignment = assignment;
	}
	
	@Override
	public void run() {
		Log.e("Assignment", "assignment countdown at " + System.currentTimeMillis());

		int line = Thread.currentThread().getStackTrace()[assignment.medStackIndex].getLineNumber();
		String tag = Thread.currentThread().getStackTrace()[assignment.medStackIndex].getClassName();
		String fileName = Thread.currentThread().getStackTrace()[assignment.medStackIndex].getFileName();
		String caller = tag + "." + Thread.currentThread().getStackTrace()[assignment.medStackIndex].getMethodName();
		String lineStr = "(" + fileName + ":" + line + ")";
		Logger2.warn(null, caller + lineStr
				+ " assignment's timer overflow, assignment is \"" + assignment + "\"");

		// Cleared first so finish takes its no-timer path rather than cancelling the Timer from
		// inside its own task.
		assignment.isCounting = false;
		assignment.finish();
	}

}
