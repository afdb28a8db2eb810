/*
 * Routes events through one subject shared by the whole process. post pushes onto it on the main
 * thread; toObservable filters it by class and ends the stream through takeUntil once destroyOf
 * signals that the owner's lifecycle is destroyed.
 */
package com.dorritro.ec002.lib_base.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * 事件总线：post 发送事件，toObservable 按类型接收。
 * 事件在主线程上分发（主线程 post 时同步分发，其他线程 post 时转到主线程）；订阅在 owner 销毁(ON_DESTROY)时自动结束，
 * 调用方无需手动取消。
 */
public class RxBus {
    private static volatile RxBus sInstance;
    /**
     * A PublishSubject keeps no history, so a subscriber sees only events posted after it
     * subscribes; toSerialized makes onNext safe to call from several threads.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * 发送事件
     */
    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mBus.onNext(event);
        } else {
            // Events posted from a background thread are queued on the main looper and delivered
            // later, in the order they were queued.
            new Handler(Looper.getMainLooper()).post(() -> mBus.onNext(event));
        }
    }

    /**
     * 接收指定类型(含子类)的事件，直到 owner 销毁；owner 已销毁时不会收到任何事件
     */
    public <T> Observable<T> toObservable(LifecycleOwner owner, Class<T> eventType) {
        return mBus.ofType(eventType).takeUntil(destroyOf(owner));
    }

    /**
     * owner 到达 ON_DESTROY 时发出一个值；已销毁时立即发出
     */
    private static Observable<Lifecycle.Event> destroyOf(LifecycleOwner owner) {
        return Observable.create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // An owner that is already destroyed will not send ON_DESTROY again, so without this
            // check the subscription would never end.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            // Removes the lifecycle observer when takeUntil disposes this source, which happens
            // once the bus stream ends or is disposed.
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        });
    }
}
