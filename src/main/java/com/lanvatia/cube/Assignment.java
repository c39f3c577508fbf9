/*
 * Runs one scoring or synthesis job on its own thread. Engine results arrive as JsonMessages
 * through offerMessage; run polls the queue, converts each message to a JsonResult and routes it
 * to the launch or synthesis listener according to assignType. An error or evaluate result ends
 * the job through finish, which cancels the timeout, stops the engine, calls runnable.poll and
 * clears isRunning so the loop exits. finish2 ends a job by releasing its media player instead. A
 * finite expiration needs prepare and then countdown to arm AssignmentTimeoutTask. After the job
 * ends, offerMessage posts messages directly on the caller's thread.
 */
package com.lanvatia.cube;

import android.media.MediaPlayer;
import android.util.Log;

import com.lanvatia.core.CoreService;
import com.lanvatia.core.CoreType;
import com.lanvatia.core.Engine;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.core.OnSyntheProcessListener;
import com.lanvatia.cube.output.JsonMessage;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.policy.ScorePostProcess;
import com.lanvatia.cube.util.logger.Logger2;
import com.lanvatia.media.AIRecorder;
import com.lanvatia.media.OnReplayListener;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class Assignment extends Thread {

	/**
	 * Singleton used by finish to stop this job's engine.
	 */
	private CoreService coreService = CoreService.getInstance();
	
	private static final String TAG = "Assignment";

	// stack depth of the frame reported in log lines
	int medStackIndex = 2;
	private Engine engine;
	private CoreLaunchParam coreParam;
	private Date date;
	/**
	 * Timeout delay in milliseconds. Long.MAX_VALUE means no timeout, and then prepare and
	 * countdown do nothing.
	 */
	private long expiration;
	private AssignType assignType;

	/**
	 * Package-visible so AssignmentTimeoutTask can clear it before calling finish, which then
	 * skips cancelling the timer that just fired.
	 */
	boolean isCounting;
	private Timer timer;
	private TimerTask timerTask;

	/**
	 * True from construction until finish or finish2. It keeps the run loop going and decides
	 * whether offerMessage queues a message or posts it directly.
	 */
	private boolean isRunning;

	private OnLaunchProcessListener onLaunchProcessListener;
	private OnSyntheProcessListener onSyntheProcessListener;
	private OnReplayListener onReplayListener;

	private AssignmentRunnable runnable;

	private RecordFile recordFile;
	private MediaPlayer mediaPlayer;

	/**
	 * Created without a capacity, so its bound is Integer.MAX_VALUE and offer normally succeeds
	 * without waiting.
	 */
	private LinkedBlockingQueue<JsonMessage> messageQueue = new LinkedBlockingQueue<JsonMessage>();

	public Assignment(AssignType assignType, Engine engine, CoreLaunchParam coreParam, Date date, long expiration) {
		this.assignType = assignType;
		this.engine = engine;
		this.coreParam = coreParam;
		this.date = date;
		this.expiration = expiration;
		isRunning = true;
		// The thread starts here, so the listeners must be set before the first message is
		// offered, because run delivers to them as soon as a message arrives.
		start();
	}

	/**
	 * Leaves engine and coreParam null and does not start the thread; the caller sets them and
	 * calls start if needed.
	 */
	public Assignment(AssignType assignType, Date date, long expiration) {
		this.assignType = assignType;
		this.date = date;
		this.expiration = expiration;
		isRunning = true;
	}

	public Assignment(AssignType assignType, Engine engine, CoreLaunchParam coreParam) {
		// Defaults the date to now and the expiration to Long.MAX_VALUE, that is, no timeout.
		this(assignType, engine, coreParam, new Date());
	}
	
	public Assignment(AssignType assignType, Engine engine, CoreLaunchParam coreParam, Date date) {
		this(assignType, engine, coreParam, date, Long.MAX_VALUE);
	}
	
	public Assignment(AssignType assignType, Date date) {
		this(assignType, date, Long.MAX_VALUE);
	}

	public Engine getEngine() {
		return engine;
	}

	public void setEngine(Engine engine) {
		this.engine = engine;
	}

	public CoreLaunchParam getCoreParam() {
		return coreParam;
	}

	public void setCoreParam(CoreLaunchParam coreParam) {
		this.coreParam = coreParam;
	}

	public long getExpiration() {
		return expiration;
	}

	public void setExpiration(long expiration) {
		this.expiration = expiration;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setAssignType(AssignType assignType) {
		this.assignType = assignType;
	}

	public AssignType getAssignType() {
		return assignType;
	}

	public void setRunnable(AssignmentRunnable runnable) {
		this.runnable = runnable;
	}

	public AssignmentRunnable getRunnable() {
		return runnable;
	}

	public void setOnLaunchProcessListener(OnLaunchProcessListener onLaunchProcessListener) {
		this.onLaunchProcessListener = onLaunchProcessListener;
	}

	public OnLaunchProcessListener getOnLaunchProcessListener() {
		return onLaunchProcessListener;
	}

	public void setOnSyntheProcessListener(OnSyntheProcessListener onSyntheProcessListener) {
		this.onSyntheProcessListener = onSyntheProcessListener;
	}

	public OnSyntheProcessListener getOnSyntheProcessListener() {
		return onSyntheProcessListener;
	}

	public void setOnReplayListener(OnReplayListener onReplayListener) {
		this.onReplayListener = onReplayListener;
	}
	
	public OnReplayListener getOnReplayListener() {
		return onReplayListener;
	}
	
	public void setRecordFile(RecordFile recordFile) {
		this.recordFile = recordFile;
	}
	
	public RecordFile getRecordFile() {
		return recordFile;
	}
	
	public void setMediaPlayer(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}
	
	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}
	
	private AIRecorder recorder;
	
	public void setRecorder(AIRecorder recorder) {
		this.recorder = recorder;
	}
	
	public AIRecorder getRecorder() {
		return recorder;
	}
	
	/**
	 * While running, the message is queued for the run thread and the result reports whether it
	 * was queued within the timeout. After the job ends, it is converted and posted at once,
	 * returning false only for a null message or null result. An interrupt is logged and returns
	 * false.
	 */
	public boolean offerMessage(JsonMessage message, long timeout, TimeUnit unit) {
		
		boolean success = false;

		try {
			if (isRunning) {
				success = messageQueue.offer(message, timeout, unit);
			} else {
				success = postJsonMessage(message);
			}
		} catch (InterruptedException e) {
			int line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			String tag = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
			String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
			String caller = tag + "." + Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
			String lineStr = "(" + fileName + ":" + line + ")";
			Logger2.error(e, caller + lineStr
					+ " assignment offerMessage interrupted, assignment is \"" + this + "\"");

		}

		return success;
	}

	/**
	 * Returns null both on timeout and on interruption; run treats either as "nothing yet".
	 */
	public JsonMessage pollMessage(long timeout, TimeUnit unit) {
		JsonMessage jsonMessage = null;
		try {
			jsonMessage = messageQueue.poll(timeout, unit);
		} catch (InterruptedException e) {
			int line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			String tag = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
			String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
			String caller = tag + "." + Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
			String lineStr = "(" + fileName + ":" + line + ")";
			Logger2.error(e, caller + lineStr
					+ " assignment pollMessage interrupted, assignment is \"" + this + "\"");

		}

		return jsonMessage;
	}

	/**
	 * Builds a fresh Timer and task and must be called before countdown, which uses both. A
	 * TimerTask can be scheduled only once, so each countdown needs its own prepare.
	 */
	public void prepare() {
		if (expiration == Long.MAX_VALUE)
			return;

		timer = new Timer();
		timerTask = new AssignmentTimeoutTask(this);
	}

	public void countdown() {
		if (expiration == Long.MAX_VALUE)
			return;

		isCounting = true;
		// The delay counts from now and the task runs on the Timer's own thread; for example,
		// 30000 calls finish 30 seconds later.
		timer.schedule(timerTask, expiration);
		Log.d(TAG, "countdown with expiration " + expiration);
	}

	/**
	 * Steps run in order: cancel the timer so no pending timeout fires later, stop the engine,
	 * call runnable.poll, then clear isRunning so run exits within one poll interval.
	 */
	public void finish() {
		int line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String tag = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		Logger2.debug(null, tag + "." + methodName
				+ "(" + fileName + ":" + line + ")"
				+ " " + methodName + " invokes.");

		if (isCounting) {
			line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			Logger2.info(null, tag + "." + methodName
					+ "(" + fileName + ":" + line + ")"
					+ " assignment's timer cancelled, assignment is \"" + this + "\"");

			timer.cancel();
			isCounting = false;
		}

		// Only an engine that is still running gets a stop call. Score jobs use recordStop and
		// every other type uses synthStop.
		if (engine.isRunning()) {
			line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			Logger2.info(null, tag + "." + methodName
					+ "(" + fileName + ":" + line + ")"
					+ " assignment's engine stopped, assignment is \"" + this + "\" engine is \""
					+ engine + "\"");

			if (assignType == AssignType.score) {
				coreService.recordStop(engine);
			} else {
				coreService.synthStop(engine);
			}
		}

		if (runnable != null) {
			line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			Logger2.info(null, tag + "." + methodName
					+ "(" + fileName + ":" + line + ")"
					+ " assignment completed, remove assignment \"" + this + "\"");

			// Runs after the engine stop, so runnable.poll sees an engine that is already stopped.
			runnable.poll();
		}

		if (isRunning) {
			isRunning = false;
		}
	}
	
	/**
	 * Stops playback if it is active, then always releases the player and nulls it, so a second
	 * call skips that step. onAfterReplay(0) is reported even when there was no player.
	 */
	public void finish2() {
		int line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String tag = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		Logger2.debug(null, tag + "." + methodName
				+ "(" + fileName + ":" + line + ")"
				+ " " + methodName + " invokes.");

		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();

				line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
				Logger2.info(null, tag + "." + methodName
						+ "(" + fileName + ":" + line + ")"
						+ " assignment's media player stopped, assignment is \"" + this + "\"");
			}
			mediaPlayer.release();
			mediaPlayer = null;

			line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			Logger2.info(null, tag + "." + methodName
					+ "(" + fileName + ":" + line + ")"
					+ " assignment's media player released, assignment is \"" + this + "\"");
		}

		if (onReplayListener != null) {
			onReplayListener.onAfterReplay(0);
		}

		if (runnable != null) {
			line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			Logger2.info(null, tag + "." + methodName
					+ "(" + fileName + ":" + line + ")"
					+ " assignment completed, remove assignment \"" + this + "\"");

			runnable.poll();
		}

		if (isRunning) {
			isRunning = false;
		}
	}

	@Override
	public void run() {
		int line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String tag = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		Logger2.debug(null, tag + "." + methodName
				+ "(" + fileName + ":" + line + ")"
				+ " " + methodName + " invokes.");

		JsonMessage jsonMessage;

		// The 1000 ms poll timeout means a cleared isRunning is noticed within about a second even
		// when no messages arrive.
		while (isRunning) {
			jsonMessage = pollMessage(1000, TimeUnit.MILLISECONDS);
			if (jsonMessage == null)
				continue;
			// Conversion and listener callbacks happen on this thread, not on the thread that
			// offered the message.
			JsonResult jsonResult = jsonMessage.toJsonResult();

			postJsonResult(jsonResult);

		}
	}

	private boolean postJsonMessage(JsonMessage jsonMessage) {
		if (jsonMessage == null)
			return false;

		JsonResult jsonResult = jsonMessage.toJsonResult();

		boolean post = postJsonResult(jsonResult);

		return post;
	}

	/**
	 * Returns true for any non-null result, including unknown types. Those are passed to the
	 * listener without ending the job.
	 */
	private boolean postJsonResult(JsonResult jsonResult) {
		if (jsonResult == null)
			return false;

		int jsonType = jsonResult.getJsonType();
		
		RecordFile recordFile = null;
		
		int line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String tag = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
		String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
		String caller = tag + "." + Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
		String lineStr = "(" + fileName + ":" + line + ")";
		Logger2.info(null, caller + lineStr
				+ " assignment receive json from engine, assignment is \"" + this + "\" engine is \""
				+ engine + "\""
				+ " json type is " + jsonType
				+ " \neach type means {\"1\":\"error\",\"2\":\"vad\",\"3\":\"sound\",\"4\":\"segment\",\"5\":\"evaluate\"}");

		// Types 1 (error) and 5 (evaluate) end the job; types 2 to 4 only report progress.
		switch (jsonType) {
		case 1: // error
			Log.d(TAG, "assignment receive error");
			finish();
			break;

		case 2: // vad
			Log.d(TAG, "assignment receive vad");
			break;

		case 3: // sound
			Log.d(TAG, "assignment receive sound");
			break;

		case 4: // segment
			Log.d(TAG, "assignment receive segment");
			break;

		case 5: // evaluate
			Log.d(TAG, "assignment receive evaluate");
			// Only an evaluate result carries the record file; every other type hands null to the
			// listener.
			recordFile = getRecordFile();
			// finish runs before the listener is called, so the engine is already stopped and
			// isRunning is false when the final result is delivered.
			finish();
			break;

		}

		if (assignType == AssignType.score) {
			// Only en_sent_score results have their JSON text rewritten by ScorePostProcess before
			// delivery.
			if (coreParam.getCoreType() == CoreType.en_sent_score) {
				jsonResult.setJsonText(new ScorePostProcess().process(jsonResult.getJsonText()));
			}

			// Score jobs must have a launch listener set before results arrive.
			getOnLaunchProcessListener().onAfterLaunch(jsonType, jsonResult, recordFile);
		} else if (assignType == AssignType.syn) {
			getOnSyntheProcessListener().onAfterSynthe(jsonType, jsonResult, null);
		}

		return true;
	}

	@Override
	public String toString() {
		// Used in every log line; the hashCode tells concurrent assignments of the same type
		// apart.
		return ("A " + assignType + " assignment with hashcode " + hashCode());
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		Log.d(TAG, "{" + "type:" + assignType + ", "
				+ "hashcode:" + hashCode() + ", "
				+ "isRunning:" + isRunning + "}");
	}

}
