/*
 * Wraps another ResponseBody and passes its type and length through unchanged, but feeds its bytes
 * through a ForwardingSource that keeps a running total. After every read it reports that total to
 * the listener, with done true once the underlying source returns -1. Callbacks run on whichever
 * thread reads the body.
 */
package com.android.looedu.homework_lib.netBase;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 统计已读取字节数的ResponseBody：每次读取后回调update(已读总字节数, 是否读完)
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressListener {
        void onPreExecute(long contentLength);

        void update(long totalBytes, boolean done);
    }

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    /**
     * source() creates this buffered, counting source once and then returns the same one, so
     * repeated calls never stack a second counter.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream adds nothing. If reads return 8192, 8192 and 1000 bytes and then
                // -1, the updates are (8192,false), (16384,false), (17384,false) and (17384,true).
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    progressListener.update(totalBytesRead, bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
