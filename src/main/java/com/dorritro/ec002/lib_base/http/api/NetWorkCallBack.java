/*
 * Abstract network callback: subclasses must implement onNext, which also reports whether the data
 * came from cache, while the other hooks do nothing by default.
 */
package com.dorritro.ec002.lib_base.http.api;

import io.reactivex.disposables.Disposable;

/**
 * note：网络回调
 */
public abstract class NetWorkCallBack<T> {
    public abstract void onNext(T t, boolean isCache);

    public void onError(Throwable e) {
    }

    public void onComplete() {
    }

    public void onSubscribe(Disposable d) {
    }

    public void onErrorMessage(int code, String msg, T d) {
    }
}
