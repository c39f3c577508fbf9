/*
 * Publishes any object to all current subscribers and lets each subscriber filter by class. The
 * volatile field makes the double-checked singleton publish a fully built instance.
 */
package com.android.looedu.homework_lib.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post的事件发给订阅了该类型（tObservable）的订阅者
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * SerializedSubject lets post run from several threads at once. PublishSubject delivers only
     * events posted after a subscriber joins.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> tObservable(Class<T> eventType) {
        // ofType passes instances of subclasses too, so subscribing to a base type also receives
        // its subtypes.
        return bus.ofType(eventType);
    }
}
