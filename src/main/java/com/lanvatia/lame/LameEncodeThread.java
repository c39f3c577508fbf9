/*
 * The order of calls matters. Start the thread, then call getHandler, which blocks until the
 * handler exists, and hand it to the recorder for position updates. Feed buffers through addData
 * from the recorder's thread, and send message 1 last. Each periodic notification encodes one
 * buffer, and the stop message encodes everything still queued, flushes and closes. The queue is
 * the only state both threads touch.
 */
package com.lanvatia.lame;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Encodes a recording to MP3 on its own looper thread. The recorder queues each buffer it reads
 * (addData); the AudioRecord's position callbacks, delivered to this thread's handler, encode the
 * oldest queued buffer; message 1, sent when recording ends, encodes the rest, flushes the encoder
 * and closes the file.
 */
public class LameEncodeThread extends Thread implements AudioRecord.OnRecordPositionUpdateListener {

    /**
     * The only message the handler acts on; all other messages are ignored.
     */
    private static final int PROCESS_STOP = 1;

    private final FileOutputStream os;
    private final byte[] mp3Buffer;
    /**
     * Synchronized because addData runs on the recorder's thread while encodeNext removes entries
     * on this one.
     */
    private final List<short[]> tasks = Collections.synchronizedList(new ArrayList<short[]>());
    /**
     * Opened in run once the handler is set, so getHandler cannot return before that.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    /**
     * @param bufferSize the most samples one buffer holds
     */
    public LameEncodeThread(File file, int bufferSize) throws FileNotFoundException {
        // Opening the file here means a bad path fails in the constructor, before the thread
        // starts.
        os = new FileOutputStream(file);
        // LAME's worst case: 1.25 bytes a sample plus 7200
        mp3Buffer = new byte[7200 + bufferSize * 5 / 4];
    }

    @Override
    public void run() {
        // Must run before the Handler is made, so that the handler binds to this thread's looper.
        Looper.prepare();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == PROCESS_STOP) {
                    // Drains the whole queue, since notifications may have come less often than
                    // buffers.
                    while (encodeNext()) {
                    }
                    finish();
                    // Ending the loop lets run return and the thread finish; later messages are
                    // not handled.
                    Looper.myLooper().quit();
                }
            }
        };
        handlerReady.countDown();
        Looper.loop();
    }

    /**
     * Waits until the thread's handler exists.
     */
    public Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the handler returned may then still be null.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    public void addData(short[] data, int size) {
        // Copies only the first size samples, so the recorder can reuse its array at once.
        tasks.add(Arrays.copyOf(data, size));
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        // Encodes at most one buffer per notification; when the queue is empty nothing happens.
        encodeNext();
    }

    private boolean encodeNext() {
        if (tasks.isEmpty()) {
            return false;
        }
        short[] data = tasks.remove(0);
        // The same samples go in as left and right.
        write(LameProxy.encode(data, data, data.length, mp3Buffer));
        return true;
    }

    private void finish() {
        // Flushes the encoder before the file is closed so that its last bytes are written.
        write(LameProxy.flush(mp3Buffer));
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LameProxy.close();
    }

    private void write(int length) {
        // A length of 0 or less writes nothing. A failed write is printed and encoding goes on.
        if (length > 0) {
            try {
                os.write(mp3Buffer, 0, length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
