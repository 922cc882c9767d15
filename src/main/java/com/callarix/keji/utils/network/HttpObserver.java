package com.callarix.keji.utils.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base observer of every request. Screens override what they need and call super first; the
 * base only logs a failure, since ServiceApi already toasts the server's own error messages.
 */
public class HttpObserver<T> implements Observer<T> {
    private static final String TAG = "HttpObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
