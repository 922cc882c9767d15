// Stand-in for okrx2 2.x (not served by the registry): runs an OkGo call as an RxJava 2 Observable of its Response
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Each subscription sends the request once (on OkHttp's threads): a stored answer (by cache mode)
 * and the network answer come as onNext, then onComplete; a failure with nothing delivered comes
 * as onError.
 */
public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final Call<T> call, AdapterParam param) {
        return new Observable<Response<T>>() {
            @Override
            protected void subscribeActual(final Observer<? super Response<T>> observer) {
                final Call<T> c = call.clone();
                observer.onSubscribe(new Disposable() {
                    @Override
                    public void dispose() {
                        c.cancel();
                    }

                    @Override
                    public boolean isDisposed() {
                        return c.isCanceled();
                    }
                });
                c.enqueue(new Call.Listener<T>() {
                    private boolean delivered;

                    @Override
                    public void onCache(Response<T> response) {
                        if (c.isCanceled()) return;
                        delivered = true;
                        observer.onNext(response);
                    }

                    @Override
                    public void onResult(Response<T> response) {
                        if (c.isCanceled()) return;
                        if (response == null || response.isSuccessful()) {
                            if (response != null) observer.onNext(response);
                            observer.onComplete();
                        } else if (delivered) {
                            observer.onComplete();
                        } else {
                            observer.onError(response.getException());
                        }
                    }
                });
            }
        };
    }
}
