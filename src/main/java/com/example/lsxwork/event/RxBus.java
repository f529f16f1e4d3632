/*
 * One shared bus for the whole process: post pushes any object to the current subscribers,
 * toObservable subscribes a consumer to one event class, and unregister disposes that subscription
 * once.
 */
package com.example.lsxwork.event;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

//事件总线: 事件在 post 的线程上交给订阅者
public class RxBus {
    private static final RxBus instance = new RxBus();
    /**
     * toSerialized lets post be called from several threads at once, and a PublishSubject replays
     * nothing, so subscribers see only later events.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable toObservable(Class<T> eventType, Consumer<T> consumer) {
        return bus.ofType(eventType).subscribe(consumer);
    }

    public boolean isObserver() {
        return bus.hasObservers();
    }

    public void unregister(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
