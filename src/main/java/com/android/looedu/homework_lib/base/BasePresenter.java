/*
 * Base presenter that gathers RxJava subscriptions in one CompositeSubscription so the owning view
 * can cancel them all through onDestroy. registerEvent subscribes to an RxBus event type through
 * RxUtil's scheduler transformer and tracks the result. Once onDestroy has run, the composite is
 * unsubscribed, and RxJava unsubscribes anything added to it afterwards right away.
 */
package com.android.looedu.homework_lib.base;

import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类
 */
public class BasePresenter {
    protected final String TAG = getClass().getSimpleName();
    protected CompositeSubscription mCompositeSubscription;

    public BasePresenter() {
    }

    protected void addSubscription(Subscription subscription) {
        // Created on first use, so a presenter that never subscribes has no composite.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void unSubscription() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Events of eventType are delivered to subscriber through RxUtil's scheduler transformer until
     * onDestroy.
     */
    public <E> void registerEvent(Class<E> eventType, Subscriber<E> subscriber) {
        addSubscription(RxBus.getInstance().tObservable(eventType)
                .compose(RxUtil.<E>rxSchedulerHelper())
                .subscribe(subscriber));
    }
    /**
     * 销毁，主要用于取消订阅
     */
    public void onDestroy() {
        // The guard skips a repeated unsubscribe; destroyResource runs on every call either way.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            unSubscription();
        }
        destroyResource();
    }
    /**
     * 释放其他资源，由子类重写
     */
    protected void destroyResource() {
    }
}
