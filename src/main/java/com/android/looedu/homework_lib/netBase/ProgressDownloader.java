/*
 * Downloads one URL into a file on an OkHttp background thread while reporting progress. The
 * constructor builds a client whose network interceptor wraps every response body in
 * ProgressResponseBody, so the bytes that save() pulls through byteStream() are counted as they
 * are read. download() adds the caller's headers and an optional Range header and enqueues the
 * call. A 2xx response is written to destination, while connection errors, non-2xx codes and write
 * errors all end in notifyFailure.
 */
package com.android.looedu.homework_lib.netBase;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 带进度的文件下载：请求头取自headers，文件写入destination。
 * 进度在下载线程回调ProgressResponseBody.ProgressListener（done时文件已写完），失败在主线程回调。
 */
public class ProgressDownloader {
    private final Map<String, String> headers;
    private final String url;
    private final File destination;
    private final ProgressResponseBody.ProgressListener progressListener;
    /**
     * Each downloader owns its own client, with 300-second connect and read timeouts.
     */
    private final OkHttpClient client;

    public ProgressDownloader(Map<String, String> headers, String url, File destination,
                              ProgressResponseBody.ProgressListener progressListener) {
        this.headers = headers;
        this.url = url;
        this.destination = destination;
        this.progressListener = progressListener;
        this.client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        // The body is swapped at network level, so every byte save() reads passes
                        // through the counter; a null progressListener only turns the callbacks
                        // off.
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), ProgressDownloader.this.progressListener))
                                .build();
                    }
                })
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .build();
    }

    /**
     * @param startByte 从该字节开始下载（断点续传，追加到已有文件），0表示下载整个文件
     */
    public void download(final long startByte, final ProgressDownloadListener downloadListener) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Null header values are skipped rather than handed to OkHttp's header(), which
                // does not accept null.
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        if (startByte > 0) {
            // For example, startByte 1024 gives "bytes=1024-", which asks for everything from byte
            // 1024 to the end.
            builder.header("RANGE", "bytes=" + startByte + "-");
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(downloadListener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The file is appended to only when the server honoured the range with 206; a
                    // 200 reply carries the whole file, so append is false and the file is
                    // rewritten from the start.
                    save(response.body(), startByte > 0 && response.code() == 206);
                } catch (IOException e) {
                    notifyFailure(downloadListener, e);
                } finally {
                    // The response is closed whether save() finished or threw.
                    response.close();
                }
            }
        });
    }

    /**
     * onPreExecute gets this response's length, which is the remaining bytes for a ranged request
     * and -1 when the server sent no length.
     */
    private void save(ResponseBody body, boolean append) throws IOException {
        if (progressListener != null) {
            progressListener.onPreExecute(body.contentLength());
        }
        File parent = destination.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is ignored; if it failed, the FileOutputStream below throws
            // FileNotFoundException, which reaches the failure callback.
            parent.mkdirs();
        }
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(destination, append);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed even when a read or write throws, and the exception still
            // reaches onResponse's catch.
            out.close();
            in.close();
        }
    }

    private void notifyFailure(final ProgressDownloadListener downloadListener, final IOException e) {
        if (downloadListener == null) {
            return;
        }
        // OkHttp callbacks run on a background thread, so the failure is posted to the main looper
        // before the listener sees it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                downloadListener.onFailure(e);
            }
        });
    }
}
