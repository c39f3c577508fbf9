/*
 * Gives subclasses two lazily created Handlers: one on the main looper that passes messages to
 * handleMsg, and one on a background HandlerThread that passes them to handleNoUiMsg. Callers post
 * or send through the handlers returned by the getters, and getMsg takes messages from the Message
 * pool.
 */
package com.fenbetia.teamobile.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 由于activity主线程特殊性,需要添加在主线程中进行操作的Handler<br/>
 * 该类必须实现handleMsg方法用于处理主线程中的消息,通过getMsg方法可以获取到一个Message
 */
public abstract class HandlerUtils {
    /**
     * Both handlers belong to each instance. The non-UI handlers of all instances share one
     * static thread.
     */
    private Handler mainHandler;// 主线程中的handler
    private Handler otherThreadHandler;// 其他线程中的handler
    /**
     * Started on first need and never quit in this class, so once created it lasts for the rest of
     * the process.
     */
    private static HandlerThread otherThread;

    /**
     * 用于填充响应不同msg的方法
     *
     * @param msg
     */
    protected abstract void handleMsg(Message msg);

    /**
     * 处理非主线程中的消息
     *
     * @param noMainMsg
     */
    protected void handleNoUiMsg(Message noMainMsg) {

    }

    /**
     * 通过主线程中Handler来添加信息
     */
    public Handler getMainHandler() {
        // The null check is repeated under the lock, so two threads calling at the same moment
        // still create a single main handler per instance.
        if (mainHandler == null) {
            synchronized (this) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            handleMsg(msg);
                        }
                    };
                }
            }
        }
        return mainHandler;
    }

    /**
     * 通过其他线程中的handler来添加信息
     */
    public Handler getNoMainHandler() {
        if (otherThreadHandler == null) {
            // Locks on the class rather than the instance, because the shared static thread must
            // be created only once across all instances.
            synchronized (HandlerUtils.class) {
                if (otherThreadHandler == null) {
                    if (otherThread == null) {
                        otherThread = new HandlerThread(
                                "NO_Ui_THREAD");
                        // The thread must be started before getLooper, which waits until the
                        // thread's looper exists.
                        otherThread.start();
                    }
                    otherThreadHandler = new Handler(otherThread.getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            // The default handleNoUiMsg does nothing, so messages sent to this
                            // handler are dropped unless a subclass overrides it.
                            handleNoUiMsg(msg);
                        }
                    };
                }
            }
        }
        return otherThreadHandler;
    }

    /**
     * 用于获取一个新的Message对象,使用时注意不要创建全局变量,打破复用原则
     * 如果没有特殊情况请勿重写
     *
     * @return 新的Message
     */
    public Message getMsg() {
        // Message.obtain reuses a pooled Message when one is free.
        return Message.obtain();
    }
}
