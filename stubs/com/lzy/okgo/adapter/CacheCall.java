// Stand-in for OkGo 3.x (not served by the registry): the call: sends through OkHttp, converts, keeps and reads cached answers by cache mode
package com.lzy.okgo.adapter;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Protocol;
import okhttp3.ResponseBody;

public class CacheCall<T> implements Call<T> {

    private final Request<T, ? extends Request> request;
    private volatile boolean canceled;
    private boolean executed;
    private okhttp3.Call rawCall;

    public CacheCall(Request<T, ? extends Request> request) {
        this.request = request;
    }

    private Converter<T> converter(Callback<T> callback) {
        Converter<T> converter = request.getConverter();
        return converter != null ? converter : callback;
    }

    private boolean storesCache() {
        CacheMode mode = request.getCacheMode();
        return mode != null && mode != CacheMode.DEFAULT && mode != CacheMode.NO_CACHE;
    }

    private Response<T> cached(Converter<T> converter) {
        if (!storesCache() || converter == null) return null;
        CacheEntity entity = CacheEntity.get(request.getCacheKey(), request.getCacheTime());
        if (entity == null) return null;
        okhttp3.Request raw = request.generateRequest(null);
        okhttp3.Response response = new okhttp3.Response.Builder().request(raw).protocol(Protocol.HTTP_1_1)
                .code(200).message("cache").body(ResponseBody.create(entity.contentType, entity.data)).build();
        try {
            return Response.success(true, converter.convertResponse(response), null, response);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Converts a network answer; HTTP errors and converter failures become error responses. */
    private Response<T> parse(okhttp3.Call call, okhttp3.Response response, Converter<T> converter) {
        try {
            if (!response.isSuccessful()) {
                response.close();
                return Response.error(false, call, response, new IOException("HTTP " + response.code() + " " + response.message()));
            }
            if (storesCache() && response.body() != null) {
                ResponseBody body = response.body();
                byte[] bytes = body.bytes();
                CacheEntity.put(new CacheEntity(request.getCacheKey(), bytes, body.contentType(), System.currentTimeMillis()));
                response = response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
            }
            if (converter == null) {
                throw new IllegalStateException("no converter: set one with converter(...) or use a callback");
            }
            return Response.success(false, converter.convertResponse(response), call, response);
        } catch (Throwable t) {
            return Response.error(false, call, response, t);
        }
    }

    private synchronized okhttp3.Call prepare() {
        if (executed) throw new IllegalStateException("Already executed.");
        executed = true;
        rawCall = request.getRawCall();
        if (canceled) rawCall.cancel();
        return rawCall;
    }

    @Override
    public Response<T> execute() throws Exception {
        Converter<T> converter = converter(null);
        CacheMode mode = request.getCacheMode();
        if (mode == CacheMode.IF_NONE_CACHE_REQUEST) {
            Response<T> cache = cached(converter);
            if (cache != null) return cache;
        }
        okhttp3.Call call = prepare();
        Response<T> result;
        try {
            result = parse(call, call.execute(), converter);
        } catch (IOException e) {
            result = Response.error(false, call, null, e);
        }
        if (!result.isSuccessful() && mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            Response<T> cache = cached(converter);
            if (cache != null) return cache;
        }
        return result;
    }

    private void enqueue(final Listener<T> listener, final Converter<T> converter) {
        final CacheMode mode = request.getCacheMode();
        if (mode == CacheMode.IF_NONE_CACHE_REQUEST || mode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            Response<T> cache = cached(converter);
            if (cache != null) {
                listener.onCache(cache);
                if (mode == CacheMode.IF_NONE_CACHE_REQUEST) {
                    executed = true;
                    listener.onResult(null);
                    return;
                }
            }
        }
        final okhttp3.Call call;
        try {
            call = prepare();
        } catch (Throwable t) {
            listener.onResult(Response.<T>error(false, null, null, t));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call c, IOException e) {
                finish(Response.<T>error(false, c, null, e));
            }

            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                finish(parse(c, response, converter));
            }

            private void finish(Response<T> result) {
                if (!result.isSuccessful() && mode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                    Response<T> cache = cached(converter);
                    if (cache != null) {
                        listener.onCache(cache);
                    }
                }
                listener.onResult(result);
            }
        });
    }

    @Override
    public void enqueue(Listener<T> listener) {
        enqueue(listener, converter(null));
    }

    @Override
    public void execute(final Callback<T> callback) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
            }
        });
        enqueue(new Listener<T>() {
            @Override
            public void onCache(final Response<T> response) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCacheSuccess(response);
                    }
                });
            }

            @Override
            public void onResult(final Response<T> response) {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && !canceled) {
                            if (response.isSuccessful()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onError(response);
                            }
                        }
                        callback.onFinish();
                    }
                });
            }
        }, converter(callback));
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call call;
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public Call<T> clone() {
        return new CacheCall<>(request);
    }

    @Override
    public Request getRequest() {
        return request;
    }
}
