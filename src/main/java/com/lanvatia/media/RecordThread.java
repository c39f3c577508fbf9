/*
 * Runs the capture loop for an AIRecorder on a dedicated urgent-audio thread, reading and writing
 * that recorder's package-visible fields directly. It starts the AudioRecord with up to three
 * tries. Then, while running stays true, it reads PCM into the shared buffer, feeds each chunk to
 * the LAME encode thread, and passes the bytes and a volume figure to the listener. Once running
 * is cleared, it stops the AudioRecord, detaches the position listener and sends message 1 to the
 * encode handler. In every case after the interrupt check it releases the AudioRecord and nulls
 * it, so the next start() initializes again.
 */
package com.lanvatia.media;

import android.media.AudioRecord;
import android.os.Message;
import android.util.Log;

import com.lanvatia.cube.util.constant.ErrorCode;
import com.lanvatia.cube.util.PcmUtil;
import com.lanvatia.cube.util.logger.Logger2;

import java.io.File;

/**
 * 录音线程
 */
class RecordThread implements Runnable {

    final AIRecorder recorder;
    /**
     * Caller details captured in AIRecorder.start(), reused as the prefix of each log line.
     */
    final String cls;
    final String method;
    final String file;
    /**
     * The record file being written; it is deleted if stop() came before this thread ran.
     */
    final File f;
    final OnRecordListener listener;

    RecordThread(AIRecorder ai, String cls, String method, String file, File f, OnRecordListener listener) {
        this.recorder = ai;
        this.cls = cls;
        this.method = method;
        this.file = file;
        this.f = f;
        this.listener = listener;
    }

    @Override
    public void run() {
        Log.d("AIRecorder", "recorder thread run isInterrupted = " + recorder.isInterrupted);
        int line = Thread.currentThread().getStackTrace()[recorder.medStackIndex].getLineNumber();
        Logger2.debug(null, cls + "." + method + "(" + file + ":" + line + ")" + " record thread works.");
        // stop() ran before this thread got going, so it deletes the file and exits before the
        // try, leaving the AudioRecord as it is.
        if (recorder.isInterrupted) {
            Log.e("AIRecorder", "recorder run interrupt and delete recordfile");
            int ln = Thread.currentThread().getStackTrace()[recorder.medStackIndex].getLineNumber();
            Logger2.info(null, cls + "." + method + "(" + file + ":" + ln + ")" + " record thread works, but interruptted, maybe an error arrived!");
            f.delete();
            return;
        }
        // 设置录音线程优先级
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        try {
            // Set before the AudioRecord starts so that the wait loop in AIRecorder.start() can
            // observe it.
            recorder.running = true;
            // Counts startRecording attempts. Each pass that finds STOPPED uses one. After a
            // success the loop still continues once while tries remain, and that pass falls
            // through because the state is no longer STOPPED.
            int time = 3;
            while (true) {
                if (recorder.recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                    try {
                        recorder.recorder.startRecording();
                        Log.d("AIRecorder", "recorder recording");
                    } catch (IllegalStateException e) {
                        int ln = Thread.currentThread().getStackTrace()[recorder.medStackIndex].getLineNumber();
                        Logger2.error(e, cls + "." + method + "(" + file + ":" + ln + ")" + " recorder starts failed, recorder's state illegal.");
                    }
                    if (--time != 0) {
                        continue;
                    }
                }
                Log.i("AIRecorder", "recordering state i " + recorder.recorder.getRecordingState());
                // Still stopped after every try, so the listener gets error 923011 and the loop
                // ends without reading.
                if (recorder.recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                    int ln = Thread.currentThread().getStackTrace()[recorder.medStackIndex].getLineNumber();
                    Logger2.info(null, cls + "." + method + "(" + file + ":" + ln + ")" + " recorder's state illegal, record cannot continue.");
                    listener.onError(923011, ErrorCode.getErrorMsg(923011, 2));
                    break;
                }
                int ln = Thread.currentThread().getStackTrace()[recorder.medStackIndex].getLineNumber();
                Logger2.info(null, cls + "." + method + "(" + file + ":" + ln + ")" + " recorder start.");
                while (recorder.running) {

                    Log.i("AIRecorder", "recorder reading pcm " + recorder.recorder.getRecordingState());
                    // Reads up to a full buffer of shorts; only a positive count is forwarded, and
                    // zero or a negative error code is skipped.
                    int read = recorder.recorder.read(recorder.buffer, 0, recorder.buffer.length);
                    // 读取到数据时交给编码线程并回调
                    if (read > 0) {
                        recorder.lameThread.addData(recorder.buffer, read);
                        // Trims the shared buffer to the samples actually read before converting
                        // them to bytes.
                        short[] temp = new short[read];// 每次的长度
                        System.arraycopy(recorder.buffer, 0, temp, 0, read);// 数组拷贝

                        byte[] speex = PcmUtil.toBytes(temp);// 转换为字节
                        listener.callback(speex, 0, speex.length);
                        // 计算音量大小
                        int v = 0;
                        // 将 buffer 内容取出，进行平方和运算
                        for (int i = 0; i < speex.length; i++) {
                            // Sums the squares of the byte values, then takes 10*log10 of the sum.
                            // For example, bytes 10, -10, 10, -10 give v = 400 and a volume of
                            // about 26.
                            v += speex[i] * speex[i];
                        }
                        // 平方和取对数，得到音量大小。
                        double volume = 10 * Math.log10(v);
                        listener.onRealTimeVolume(volume);
                    }
                }
                Log.d("AIRecorder", "recordering state d " + recorder.recorder.getRecordingState());
                // Stops only if still active, because stop() on an AudioRecord that never started
                // recording is not needed.
                if (recorder.recorder.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                    Log.d("AIRecorder", "recorder state stop");
                    recorder.recorder.stop();
                    int ln1 = Thread.currentThread().getStackTrace()[recorder.medStackIndex].getLineNumber();
                    Logger2.info(null, cls + "." + method + "(" + file + ":" + ln1 + ")" + " recorder stopped.");
                }
                // Detaches the 10 ms position callbacks before the encode thread is sent message
                // 1.
                recorder.recorder.setRecordPositionUpdateListener(null, null);
                Message msg = Message.obtain(recorder.lameThread.getHandler(), 1);
                msg.sendToTarget();
                break;
            }
        } catch (IllegalStateException e) {
            Log.e("AIRecorder", "error", e);
            int ln = Thread.currentThread().getStackTrace()[recorder.medStackIndex].getLineNumber();
            Logger2.info(null, cls + "." + method + "(" + file + ":" + ln + ")" + " recorder stop failed, recorder state illegal.");
            e.printStackTrace();

        } finally {
            Log.d("AIRecorder", "recorder release");

            int ln = Thread.currentThread().getStackTrace()[recorder.medStackIndex].getLineNumber();
            Logger2.info(null, cls + "." + method + "(" + file + ":" + ln + ")" + " recorder release.");
            // Runs after a normal stop, a failed start or an IllegalStateException, so start()
            // always builds a new AudioRecord next time.
            recorder.recorder.release();
            recorder.recorder = null;
        }
    }
}
