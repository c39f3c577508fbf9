package com.tencent.tmdownloader.sdkdownload.downloadclient;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.util.TMLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a client of the app-store's download service, a separate app that this build has
 * not. It downloads in-process over HTTP instead: each task runs on its own thread and is saved in
 * the given folder (else the app's cache folder "tmassistant") under the URL's file name. Its
 * states (TMAssistantDownloadConst.STATE_*) and progress go to the registered listeners; the total
 * size is the server's, else the "file_size" the caller put in the extras.
 * Tasks start at once and are not retried, so setAutoRetry and setMaxTasks have nothing to set.
 */
public class DownloadClient {
    private static final String TAG = "DownloadClient";

    private final Context context;
    private final List<DownloadClientListener> listeners = new CopyOnWriteArrayList<DownloadClientListener>();
    private final Map<String, Task> tasks = new ConcurrentHashMap<String, Task>();

    public DownloadClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerListener(DownloadClientListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * @return STATE_SUCCEED when the file is already downloaded, STATE_DOWNLOADING when the task
     * is running, 0 when a new download has started.
     */
    public int startDownloadTask(String url, int type, String mimeType, String dir, Map<String, String> header, Bundle extras) {
        Task task = tasks.get(url);
        if (task != null && task.state == TMAssistantDownloadConst.STATE_SUCCEED && task.file.exists()) {
            return TMAssistantDownloadConst.STATE_SUCCEED;
        }
        if (task != null && task.state == TMAssistantDownloadConst.STATE_DOWNLOADING) {
            return TMAssistantDownloadConst.STATE_DOWNLOADING;
        }
        File folder = TextUtils.isEmpty(dir) ? new File(context.getCacheDir(), "tmassistant") : new File(dir);
        String name = Uri.parse(url).getLastPathSegment();
        long size = extras == null ? -1 : extras.getLong("file_size", -1);
        task = new Task(url, new File(folder, TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name), header, size);
        tasks.put(url, task);
        new Thread(task, "tmassistant-download").start();
        return 0;
    }

    public void pauseDownloadTask(String url) {
        Task task = tasks.get(url);
        if (task != null && task.state == TMAssistantDownloadConst.STATE_DOWNLOADING) {
            task.state = TMAssistantDownloadConst.STATE_PAUSED;
        }
    }

    public void cancelDownloadTask(String url) {
        Task task = tasks.remove(url);
        if (task != null) {
            task.state = TMAssistantDownloadConst.STATE_DELETED;
            task.file.delete();
        }
    }

    public TMAssistantDownloadTaskInfo getDownloadTaskInfo(String url) {
        Task task = tasks.get(url);
        return task == null ? null : new TMAssistantDownloadTaskInfo(task.file.getAbsolutePath());
    }

    public int getTaskCount() {
        return tasks.size();
    }

    public boolean isRunning() {
        for (Task task : tasks.values()) {
            if (task.state == TMAssistantDownloadConst.STATE_DOWNLOADING) {
                return true;
            }
        }
        return false;
    }

    public void setAutoRetry(boolean autoRetry) {
    }

    public void setMaxTasks(int maxTasks) {
    }

    private void notifyState(String url, int state, int errorCode, String errorMsg) {
        for (DownloadClientListener listener : listeners) {
            listener.onDownloadSDKTaskStateChanged(this, url, state, errorCode, errorMsg);
        }
    }

    private class Task implements Runnable {
        final String url;
        final File file;
        final Map<String, String> header;
        final long size;
        volatile int state = TMAssistantDownloadConst.STATE_DOWNLOADING;

        Task(String url, File file, Map<String, String> header, long size) {
            this.url = url;
            this.file = file;
            this.header = header;
            this.size = size;
        }

        @Override
        public void run() {
            notifyState(url, state, 0, "");
            HttpURLConnection connection = null;
            try {
                file.getParentFile().mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                if (header != null) {
                    for (Map.Entry<String, String> entry : header.entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    state = TMAssistantDownloadConst.STATE_FAILED;
                    notifyState(url, state, code, "HTTP " + code);
                    return;
                }
                long total = connection.getContentLength() >= 0 ? connection.getContentLength() : size;
                long received = 0;
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[32 * 1024];
                    int len;
                    while (state == TMAssistantDownloadConst.STATE_DOWNLOADING && (len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        received += len;
                        for (DownloadClientListener listener : listeners) {
                            listener.onDownloadSDKTaskProgressChanged(DownloadClient.this, url, received, total);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (state == TMAssistantDownloadConst.STATE_DOWNLOADING) {
                    state = TMAssistantDownloadConst.STATE_SUCCEED;
                } else if (state == TMAssistantDownloadConst.STATE_DELETED) {
                    file.delete();
                }
                notifyState(url, state, 0, "");
            } catch (IOException e) {
                TMLog.e(TAG, "download " + url, e);
                state = TMAssistantDownloadConst.STATE_FAILED;
                notifyState(url, state, -1, String.valueOf(e.getMessage()));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
