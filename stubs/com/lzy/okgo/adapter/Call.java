// Stand-in for OkGo 3.x (not served by the registry): one request that can be run once
package com.lzy.okgo.adapter;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Call<T> {

    /** Runs on the calling thread. */
    Response<T> execute() throws Exception;

    /** Runs on OkHttp's threads; the callback hears on the main thread. */
    void execute(Callback<T> callback);

    /** Runs on OkHttp's threads; the listener hears on those threads. */
    void enqueue(Listener<T> listener);

    boolean isExecuted();

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    Request getRequest();

    interface Listener<T> {
        /** A stored answer (before or instead of the network one). */
        void onCache(Response<T> response);

        /** The network answer, or its error; last call. */
        void onResult(Response<T> response);
    }
}
