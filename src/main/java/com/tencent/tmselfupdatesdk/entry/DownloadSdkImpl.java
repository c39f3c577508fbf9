/*
 * Process-wide download facade: init gets a DownloadClient for the host package and registers
 * DownloadCallbackForwarder on it, and the task methods then pass straight through to that client.
 * Listeners are held through weak references, so the client's state, progress and service-invalid
 * events reach only listeners still reachable elsewhere. downloader is assigned only in init, so
 * init must run before any task method.
 */
package com.tencent.tmselfupdatesdk.entry;

import android.content.Context;
import android.os.Bundle;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.tmassistantbase.util.LogUtil;
import com.tencent.tmdownloader.sdkdownload.SdkDownloadManager;
import com.tencent.tmdownloader.sdkdownload.downloadclient.DownloadClient;
import com.tencent.tmdownloader.sdkdownload.downloadclient.DownloadClientListener;
import com.tencent.tmselfupdatesdk.IDownloadStateListener;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * 下载逻辑实现类
 */
public class DownloadSdkImpl {

    private static volatile DownloadSdkImpl instance;

    private DownloadClient downloader;

    private Context context;

    /**
     * References are queued here once their listener has been collected; registerListener drains
     * this queue to prune the list.
     */
    protected ReferenceQueue<IDownloadStateListener> listenerQueue = new ReferenceQueue<IDownloadStateListener>();

    /**
     * Weak references mean registering does not keep a listener alive; callers must hold their own
     * strong reference or events stop arriving.
     */
    protected ArrayList<WeakReference<IDownloadStateListener>> listeners = new ArrayList<WeakReference<IDownloadStateListener>>();

    private DownloadClientListener mDownloadCallback;

    private DownloadSdkImpl() {
        // One forwarder is built per instance, so init always registers the same callback object
        // on the client.
        mDownloadCallback = new DownloadCallbackForwarder(this);
    }

    public void init(Context context) {
        // Keeping only the application context stops the singleton from holding on to an Activity
        // passed in by the caller.
        this.context = context.getApplicationContext();

        LogUtil.info("TMDownloadSDKImpl", "TMDownloadSDKImpl initDownloader.. host pkg:" + this.context.getPackageName());
        String pkg = this.context.getPackageName();
        // One specific host package is mapped to the client key "client"; every other host uses
        // its own package name as the key.
        if ("com.tencent.qqlive".equals(pkg)) {
            pkg = "client";
        }

        downloader = SdkDownloadManager.getInstance(this.context).getDownloadClient(pkg);

        // The callback is registered only when a client was returned, so with a null client no
        // events reach the listeners.
        if (downloader != null) {
            LogUtil.info("TMDownloadSDKImpl", "TMDownloadSDKImpl >> registerDownloadStateListener..");
            downloader.registerListener(mDownloadCallback);
        }
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static DownloadSdkImpl getInstance() {
        if (instance == null) {
            synchronized (DownloadSdkImpl.class) {
                if (instance == null) {
                    instance = new DownloadSdkImpl();
                }
            }
        }
        return instance;
    }

    public synchronized int startDownload(String url, String params, Bundle bundle) throws InterruptedException {
        // The three convenience starters all use type 1 and differ only in which optional argument
        // (header or dir) they fill in; the rest are null.
        return startDownloadTask(url, 1, params, null, null, bundle);
    }

    public synchronized int startDownloadWithParams(String url, String params, Map<String, String> header, Bundle bundle)
            throws InterruptedException {
        return startDownloadTask(url, 1, params, null, header, bundle);
    }

    public synchronized int startDownloadToPath(String url, String params, String dir, Bundle extraParams)
            throws InterruptedException {
        return startDownloadTask(url, 1, params, dir, null, extraParams);
    }

    public synchronized int startDownloadTask(String url, int type, String path, String dir, Map<String, String> header,
            Bundle extraParams) throws InterruptedException {
        // synchronized serializes task starts through this instance, and the client's result code
        // is returned unchanged.
        return downloader.startDownloadTask(url, type, path, dir, header, extraParams);
    }

    public void pauseTask(String path) throws InterruptedException {
        downloader.pauseDownloadTask(path);
    }

    public void cancelTask(String path) throws InterruptedException {
        downloader.cancelDownloadTask(path);
    }

    public TMAssistantDownloadTaskInfo getTaskInfo(String url) throws InterruptedException {
        return downloader.getDownloadTaskInfo(url);
    }

    public int getTaskCount() throws InterruptedException {
        return downloader.getTaskCount();
    }

    public void setAutoRetry(boolean enableRetry) throws InterruptedException {
        downloader.setAutoRetry(enableRetry);
    }

    public void setMaxTasks(int maxTasks) throws InterruptedException {
        downloader.setMaxTasks(maxTasks);
    }

    public boolean isRunning() throws InterruptedException {
        return downloader.isRunning();
    }

    /**
     * Returns false only for null; an already registered listener and a newly added one both
     * return true.
     */
    public boolean registerListener(IDownloadStateListener listener) {
        if (listener == null) {
            LogUtil.info("TMDownloadSDKImpl", "registerDownloadStateListener. listener is null..");
            return false;
        }

        Reference<? extends IDownloadStateListener> l;
        // Drops references whose listeners have been collected before the duplicate check, so
        // cleared entries do not pile up.
        while ((l = listenerQueue.poll()) != null) {
            LogUtil.info("TMDownloadSDKImpl", "registerDownloadStateListener removed listener..");
            listeners.remove(l);
        }

        // Matching is by identity, so two distinct but equal listener objects are both registered.
        for (WeakReference<IDownloadStateListener> queued : listeners) {
            IDownloadStateListener queuedListener = queued.get();
            if (queuedListener == listener) {
                LogUtil.info("TMDownloadSDKImpl", "registerDownloadStateListener listener already register..");
                return true;
            }
        }

        WeakReference<IDownloadStateListener> listenerRef = new WeakReference<IDownloadStateListener>(listener,
                listenerQueue);
        this.listeners.add(listenerRef);
        LogUtil.info("TMDownloadSDKImpl", "registerDownloadStateListener success..");

        return true;
    }

    /**
     * Removes by identity and returns false for null or an unknown listener; it does not drain the
     * reference queue.
     */
    public boolean unregisterListener(IDownloadStateListener listener) {
        if (listener == null) {
            return false;
        }

        for (WeakReference<IDownloadStateListener> queued : listeners) {
            IDownloadStateListener queuedListener = queued.get();
            if (queuedListener == listener) {
                listeners.remove(queued);

                // Returning right after the remove keeps the loop from moving on over the list it
                // just changed.
                return true;
            }
        }

        return false;
    }

    /**
     * Cleared references are skipped here and left in the list until the next registerListener
     * drains the queue.
     */
    void notifyStateChanged(String url, int state, int erroCode, String erroInfo) {
        for (WeakReference<IDownloadStateListener> queued : listeners) {
            IDownloadStateListener queuedListener = queued.get();
            if (queuedListener == null) {
                continue;
            }

            queuedListener.onDownloadStateChanged(url, state, erroCode, erroInfo);
        }
    }

    /**
     * DownloadCallbackForwarder passes the received length as max and the total length as
     * progress, and both go to the listener in that order.
     */
    void notifyProgressChanged(String url, long max, long progress) {
        for (WeakReference<IDownloadStateListener> queued : listeners) {
            IDownloadStateListener queuedListener = queued.get();
            if (queuedListener == null) {
                continue;
            }

            queuedListener.onDownloadProgressChanged(url, max, progress);
        }
    }

    final void notifyServiceInvalid() {
        for (WeakReference<IDownloadStateListener> queued : listeners) {
            IDownloadStateListener queuedListener = queued.get();
            if (queuedListener == null) {
                continue;
            }

            queuedListener.onDownloadSDKServiceInvalid();
        }
    }
}
