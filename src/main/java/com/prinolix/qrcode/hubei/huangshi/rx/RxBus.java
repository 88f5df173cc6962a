/*
 * Process-wide event bus on one serialized PublishSubject. post pushes an event to current
 * subscribers only, and toObservable filters the stream by type. postSticky also stores the event
 * under its runtime class, and toObservableSticky adds that stored event to the stream a new
 * subscriber gets, along with later live events.
 */
package com.prinolix.qrcode.hubei.huangshi.rx;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线；粘性事件保留每种类型最后一个，之后订阅的也能收到
 */
public class RxBus {
    /**
     * volatile makes the double-checked lock in getDefault publish a fully built instance.
     */
    private static volatile RxBus defaultInstance;
    /**
     * toSerialized lets post be called from several threads at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new HashMap<>();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes subclasses, so an observer of a supertype gets subtype events too.
        return bus.ofType(eventType);
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            // Keyed by exact class, replacing the previous sticky event of that class. It is
            // stored before posting and stays until replaced.
            stickyEvents.put(event.getClass(), event);
        }
        post(event);
    }

    public <T> Observable<T> toObservableSticky(Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> observable = bus.ofType(eventType);
            // Looked up by exact class, so a sticky subclass event is not found for a supertype.
            // The stored event is read when this method runs, not when someone subscribes.
            Object event = stickyEvents.get(eventType);
            if (event == null) {
                return observable;
            }
            // The stored event is merged in, so a subscriber gets it at once besides later live
            // events.
            return observable.mergeWith(Observable.just(eventType.cast(event)));
        }
    }
}
