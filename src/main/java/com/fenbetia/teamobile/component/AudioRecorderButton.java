/*
 * Press-and-hold button that drives an AudioManager recording and its dialog. initPath must be
 * called first: it marks the button ready and starts preparation. When the manager reports
 * wellPrepared, the handler shows the dialog, sets isRecording and starts a thread that advances
 * mTime and requests voice-level updates every 100 ms. Dragging outside the button switches to the
 * cancel state; lifting the finger either releases the recording and reports duration and path, or
 * cancels it. reset() then restores the normal state and stops the thread.
 */
package com.fenbetia.teamobile.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.fenbetia.teamobile.App;
import com.fenbetia.teamobile.R;
import com.fenbetia.teamobile.TeaBaseContents;
import com.fenbetia.teamobile.manager.AudioManager;
import com.fenbetia.teamobile.manager.DialogManager;

public class AudioRecorderButton extends AppCompatButton implements AudioManager.AudioStateListener {

	private static final String TAG = "AudioRecorderButton";

	private static final int STATE_NORMAL = 1;
	private static final int STATE_RECORDING = 2;
	private static final int STATE_WANT_TO_CANCEL = 3;


	/**
	 * Changed only through changeSate, which ignores repeats of the same state.
	 */
	private int mCurState = STATE_NORMAL;
	private boolean isRecording = false;

	private DialogManager mDialogManger;

	private AudioManager mAudioManager;

	/**
	 * Duration in seconds, counted by thread ticks rather than read from a clock: 25 ticks give
	 * about 2.5.
	 */
	private float mTime;
	/**
	 * Set by initPath and cleared by reset; without it, lifting the finger only resets.
	 */
	private boolean mReady = false;

	private static final int MSG_AUDIO_PREPARED = 0x110;
	private static final int MSG_VOICE_CHAGE = 0x111;
	private static final int MSG_LODING_DISMISS = 0x112;

	public AudioRecorderButton(Context context) {
		this(context, null);
	}

	public AudioRecorderButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public AudioRecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		mDialogManger = new DialogManager(getContext());

		mAudioManager = AudioManager.getmInstance(TeaBaseContents.getRecordvoicePath());
		mAudioManager.setAudioStateListener(this);

	}

	@Override
	public void wellPrepared() {

		// Posts to the handler so that the dialog and the level thread start on the thread that
		// created this view.
		mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_AUDIO_PREPARED:
				mDialogManger.showRecordeingDialog();
				isRecording = true;

				// The thread runs while isRecording is true; reset() ends it by clearing that
				// flag.
				new Thread(mGetVoiceLevelRunnable).start();

				break;

			case MSG_VOICE_CHAGE:
				mDialogManger.updateVoiceLevel(mAudioManager.getVoiceLevel(7));
			
				break;
			case MSG_LODING_DISMISS:
				mDialogManger.dismissDialog();
				break;
			}
		}

	};

	private Runnable mGetVoiceLevelRunnable = new Runnable() {
		@Override
		public void run() {
			while (isRecording) {
				SystemClock.sleep(100);
				mTime += 0.1f;
				// Each tick adds 0.1 to mTime and asks the handler to refresh the level shown in
				// the dialog.
				mHandler.sendEmptyMessage(MSG_VOICE_CHAGE);
			}
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only changes the look; recording itself starts through initPath and wellPrepared.
			// isRecording is still false here, so the dialog is not told to record.
			changeSate(STATE_RECORDING);
			break;
		case MotionEvent.ACTION_MOVE:

			// Moves are ignored until preparation has finished.
			if (isRecording) {

				if (isCancelRecorder(x, y)) {
					changeSate(STATE_WANT_TO_CANCEL);
				} else {
					changeSate(STATE_RECORDING);
				}

			}

			break;
		case MotionEvent.ACTION_CANCEL:
			mDialogManger.dismissDialog();
			// Not ready means nothing to stop; the event is consumed without calling super, so no
			// click is delivered.
			if (!mReady) {
				reset();
				return true;
			}

			if (mCurState == STATE_RECORDING) {
				mDialogManger.dismissDialog();
				try {
					mAudioManager.release();
					if (mListener != null) {
						mListener.onFinish(mTime, mAudioManager.getmCurrentFilePath());
					}
				} catch (Exception e) {
					Toast.makeText(App.getInstance(), "上段语音录制失败", Toast.LENGTH_SHORT).show();
				}
			} else if (mCurState == STATE_WANT_TO_CANCEL) {
				mDialogManger.dismissDialog();
				try {
					mAudioManager.cancel();
				} catch (Exception e) {
					Toast.makeText(App.getInstance(), "上段语音录制失败", Toast.LENGTH_SHORT).show();
				}
			}
			reset();

			break;
		case MotionEvent.ACTION_UP:
			mDialogManger.dismissDialog();
			if (!mReady) {
				reset();
				return true;
			}

			// release() runs before the listener gets mTime and the file path; a failure in either
			// shows a toast instead of reporting.
			if (mCurState == STATE_RECORDING) {
				try {
					mAudioManager.release();
					if (mListener != null) {
						mListener.onFinish(mTime, mAudioManager.getmCurrentFilePath());
					}
				} catch (Exception e) {
					Toast.makeText(App.getInstance(), "上段语音录制失败", Toast.LENGTH_SHORT).show();
				}

			} else if (mCurState == STATE_WANT_TO_CANCEL) {
				try {
					mAudioManager.cancel();
				} catch (Exception e) {
					Toast.makeText(App.getInstance(), "上段语音录制失败", Toast.LENGTH_SHORT).show();
				}
			}
			reset();
			break;

		}

		// Returning super's result keeps the button's own pressed and click handling.
		return super.onTouchEvent(event);
	}

	private void changeSate(int state) {
		if (mCurState != state) {
			mCurState = state;
			switch (mCurState) {
			case STATE_NORMAL:
				setBackgroundResource(R.drawable.bule_coner_button);
				setText(R.string.str_recoder_normal);
				break;

			case STATE_RECORDING:

				setBackgroundResource(R.drawable.bule_coner_gray_bg_button);
				setText(R.string.str_recorder_recording);
				// The dialog is switched back to recording only when returning from the cancel
				// state during a live recording.
				if (isRecording) {
					mDialogManger.recording();
				}

				break;

			case STATE_WANT_TO_CANCEL:

				setBackgroundResource(R.drawable.bule_coner_button);
				setText(R.string.str_recorder_want_cancel);
				mDialogManger.wantToCancel();

				break;
			}
		}

	}

	/**
	 * 判断是否取消
	 */
	private boolean isCancelRecorder(int x, int y) {

		// Any point outside the view's bounds means cancel. Example with width 200: x = -5 or 210
		// returns true, while 0 to 200 stays in.
		if (x < 0 || x > getWidth() || y < 0 || y > getHeight()) {
			return true;
		}

		return false;
	}

	/**
	 * 恢复标志位
	 */
	private void reset() {
		// Also clears isRecording, which ends the level thread's loop.
		changeSate(STATE_NORMAL);

		isRecording = false;
		mReady = false;
		mTime = 0;
	}

	public void initPath(String path) {
		// mReady is set before prepareAudio, so a release that comes before preparation ends is
		// treated as ready.
		mReady = true;
		mAudioManager.prepareAudio(path);

	}

	public interface AudioFinishRecorderListener {
		void onFinish(float seconds, String filePath);
	}

	private AudioFinishRecorderListener mListener;

	public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
		mListener = listener;
	}
}
