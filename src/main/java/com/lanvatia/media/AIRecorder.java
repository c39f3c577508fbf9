/*
 * Captures 16 kHz mono 16-bit PCM from the microphone and sends it to two places: a LAME encode
 * thread that writes the record file, and the caller's listener. start() builds the AudioRecord,
 * encode thread and buffer through initRecorder, trying up to three times. It then launches a
 * RecordThread that works on this object's fields, and spins until that thread reports recording
 * or the wait runs out. stop() clears running and joins that thread, which stops and releases the
 * AudioRecord. isInterrupted is set by stop() and cleared only by reset(), and while it is set
 * every later start() is refused.
 */
package com.lanvatia.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.logger.Logger2;
import com.lanvatia.lame.LameEncodeThread;
import com.lanvatia.lame.LameProxy;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 录音
 */
public final class AIRecorder {

    private static final String TAG = "AIRecorder";
    /**
     * RecordThread sets this to true when it begins, and stop() or initRecorder set it to false;
     * it is volatile so RecordThread's read loop sees the write made by stop().
     */
    volatile boolean running; // True if recording
    /**
     * 系统录音实例
     */
    AudioRecord recorder;
    /**
     * lame编码线程
     */
    LameEncodeThread lameThread;
    /**
     * 缓存
     */
    short[] buffer;
    /**
     * Set by start() for each recording and joined by stop().
     */
    private Thread thread;// 录音线程
    /**
     * Set by stop() and cleared only by reset(). While true, start() returns -1, and a
     * RecordThread that has not yet begun deletes the record file.
     */
    boolean isInterrupted;

    private final int audioSource = MediaRecorder.AudioSource.DEFAULT;
    /**
     * 采样率 16k
     */
    private final int sampleRateInHz = 16000;
    /**
     * 单声道
     */
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    /**
     * 采样点大小，编码
     */
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * These three LAME settings are passed to LameProxy.init together with the sample rate.
     */
    private final int lameQuality = 5;
    private final int lameChannel = 1;
    private final int lameOutBitrate = 32;
    /**
     * Drives the minimum buffer size computed in initRecorder.
     */
    private int interval = 50;  // 录音时间间隔（ms）
    /**
     * Index into the current thread's stack trace; every trace and error log here and in
     * RecordThread uses that frame's class, method, file and line.
     */
    int medStackIndex = 2;


    /**
     * 判断是否是录制中
     *
     * @return true 录制，false 没有/停止
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 初始化
     *
     * @param recordFile 录音文件
     */
    private void initRecorder(File recordFile) {
        Log.i(TAG, "initRecorder");
        int line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
        String cls = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
        String file = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
        String method = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
        Logger2.trace(null, cls + "." + method + "(" + file + ":" + line + ")" + " " + method + " invokes.");
        try {
            // Cleared before setup, so a failed init leaves the object reported as not recording.
            running = false;
            // interval毫秒内的数据字节数
            final int frame_size = interval * 16 * sampleRateInHz / 1000 / 8;
            int mMiniBufferSize = Math.max(
                    AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat),
                    frame_size);// 获取最小缓存
            // 采样点数向上取整为160的倍数
            int samples = mMiniBufferSize / 2;
            // Rounds up to a whole number of 160-sample blocks. For example, 2048 bytes gives 1024
            // samples; 1024 % 160 = 64, so 1024 + 96 = 1120 samples, or 2240 bytes. A size of 1600
            // bytes stays as it is.
            if (samples % 160 != 0) {
                mMiniBufferSize = (samples + (160 - samples % 160)) * 2;
            }
            recorder = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat,
                    mMiniBufferSize);
            buffer = new short[mMiniBufferSize]; // 计算出合适的缓存大小
            // 启动lame线程
            lameThread = new LameEncodeThread(recordFile, mMiniBufferSize);
            lameThread.start();
            /*
             * 系统录音监听回调，每收集160帧数据，录音系统向lamethread的handle对象发送消息
             */
            recorder.setRecordPositionUpdateListener(lameThread, lameThread.getHandler());
            // 160 frames at 16 kHz means a position callback every 10 ms, delivered on the encode
            // thread's handler.
            recorder.setPositionNotificationPeriod(160);
            try {
                LameProxy.init(sampleRateInHz, lameChannel, sampleRateInHz, lameOutBitrate,
                        lameQuality); // 初始化lame编码
            } catch (UnsatisfiedLinkError e1) {
                // A native library that fails to link is only printed, and setup carries on as if
                // it succeeded.
                e1.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            // Releasing and nulling the recorder makes start() treat this attempt as failed, so it
            // retries or reports error 923010.
            if (null != recorder) {
                recorder.release();
                recorder = null;
            }
            e.printStackTrace();
            int ln = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
            Logger2.error(e, cls + "." + method + "(" + file + ":" + ln + ") " + method + " record file not exist,please check!");

        }
    }

    /**
     * 录音重置
     */
    public void reset() {
        int line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
        String cls = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
        String file = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
        String method = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
        Logger2.trace(null, cls + "." + method + "(" + file + ":" + line + ")" + " " + method + " invokes.");
        isInterrupted = false;
    }

    /**
     * 开始录制录音
     *
     * @param recordFile 录音文件
     * @return 结果
     */
    public int start(final File recordFile, final OnRecordListener listener) {
        Log.d(TAG, "recorder start");
        int line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
        String cls = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
        String file = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
        String method = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
        Logger2.trace(null, cls + "." + method + "(" + file + ":" + line + ")" + " " + method + " invokes.");
        // Refuses to start after stop() until reset() is called.
        if (isInterrupted) {
            Log.d(TAG, "recorder start isInterrupted " + isInterrupted);
            int ln = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
            Logger2.info(null, cls + "." + method + "(" + file + ":" + ln + ")" + " record start, but interripted, maybe an error arrived!");
            return -1;
        }
        // Already recording, so report success without touching the recorder.
        if (running) {
            return 0;
        }
        // 最多尝试初始化三次
        int time = 3;
        // Calls initRecorder at most three times and stops as soon as the AudioRecord reports
        // STATE_INITIALIZED; an already initialized recorder skips init entirely.
        do {
            if ((null == recorder)
                    || (recorder.getState() != android.media.AudioRecord.STATE_INITIALIZED)) {
                initRecorder(recordFile);

            } else {
                break;
            }
        } while (--time != 0);

        if (recorder != null) {
            Log.d(TAG, "init recorder over " + recorder.getState() + " " + recorder.getRecordingState());
        }
        Log.d(TAG, "android audio record " + recorder);

        // All attempts failed, so the listener gets error 923010 and no thread is started.
        if ((recorder == null)
                || (recorder.getState() != android.media.AudioRecord.STATE_INITIALIZED)) {
            int ln = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
            Logger2.info(null, cls + "." + method + "(" + file + ":" + ln + ")" + " recorder state not initialized, record cannot continue.");
            listener.onError(923010, ErrorCode.getErrorMsg(923010, 2));
            return -1;
        }
        Log.d(TAG,
                "recorder state: " + recorder.getState() + " isInitialized: "
                        + (recorder.getState() == 1));
        // RecordThread sets running and starts the AudioRecord on its own thread, so this thread
        // must wait below.
        thread = new Thread(new RecordThread(this, cls, method, file, recordFile, listener));
        thread.start();

        Log.w(TAG, "recording state w " + recorder.getRecordingState());
        // Wait budget of up to 32767 yields for running to become true and the AudioRecord to
        // reach RECORDSTATE_RECORDING; the wait ends early if stop() sets isInterrupted.
        long t = Short.MAX_VALUE;

        while (true) {
            if (!running || (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING)) {
                if (isInterrupted || 0 == (t--)) {
                    break;
                }
                Thread.yield();
            } else {
                break;
            }
        }
        Log.e(TAG, "recording state e " + recorder.getRecordingState());
        // Success is judged only by the AudioRecord's state at this moment: 0 if recording,
        // otherwise -1.
        int rt = recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING ? 0 : -1;
        Log.d(TAG, "rt=" + rt);
        return rt;
    }

    /**
     * 结束录制录音
     */
    public int stop() {
        Log.d(TAG, "recorder stop");
        int line = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
        String cls = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
        String file = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
        String method = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
        Logger2.trace(null, cls + "." + method + "(" + file + ":" + line + ")" + " " + method + " invokes.");
        // Set first so that a RecordThread that has not started yet deletes the file, and later
        // start() calls are refused.
        isInterrupted = true;
        if (!running) {
            return 0;
        }

        try {
            Log.d(TAG, "running not");
            // Ends RecordThread's read loop. join() then waits until that thread has stopped and
            // released the AudioRecord and sent message 1 to the encode handler.
            running = false;
            thread.join();
        } catch (InterruptedException e) {
            // Interrupted while waiting, so -1 is returned and the record thread may still be
            // finishing.
            return -1;
        }

        return 0;
    }

    /**
     * 不可以被clone
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {

        // Always refuses, so no second instance can share this recorder's AudioRecord, threads and
        // buffer.
        throw new CloneNotSupportedException();
    }

    public interface Marker {
    }
}
