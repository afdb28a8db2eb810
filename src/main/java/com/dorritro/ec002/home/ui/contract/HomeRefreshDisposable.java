/*
 * Process-wide 2 s refresh timer for the home screen that keeps at most one subscriber at a time.
 * Each call to start subscribes to the same interval again, so the ticks restart at 0 and the
 * first arrives 2 s later on the main thread.
 */
package com.dorritro.ec002.home.ui.contract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HomeRefreshDisposable {
    /**
     * volatile lets the double-checked lock in getInstance see a fully built instance.
     */
    private static volatile HomeRefreshDisposable mDefaultInstance;

    /**
     * Built once in the constructor. Subscribing to it starts a new interval each time rather than
     * joining a running one.
     */
    private Observable mHomeRefreshObservable;

    private Disposable mHomeRefreshDisposable;

    private HomeRefreshDisposable() {
        mHomeRefreshObservable = Observable.
                interval(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static HomeRefreshDisposable getInstance() {
        if (mDefaultInstance == null) {
            synchronized (HomeRefreshDisposable.class) {
                if (mDefaultInstance == null) {
                    mDefaultInstance = new HomeRefreshDisposable();
                }
            }
        }
        return mDefaultInstance;
    }

    public void start(Consumer consumer) {
        // Stops the previous consumer first, so two screens calling start never both receive
        // ticks.
        stop();
        if (mHomeRefreshObservable != null)
            mHomeRefreshDisposable = mHomeRefreshObservable.subscribe(consumer);
    }

    /**
     * Calling this when nothing is running does nothing.
     */
    public void stop() {
        if (mHomeRefreshDisposable != null) {
            mHomeRefreshDisposable.dispose();
            mHomeRefreshDisposable = null;
        }
    }


}
