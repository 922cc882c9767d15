// Stand-in for OkGo 3.x (not served by the registry): a request being built (url, headers, params, cache, converter), then run or adapted
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.AdapterParam;
import com.lzy.okgo.adapter.CacheCall;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> implements Serializable {

    protected String url;
    protected String baseUrl;
    protected transient OkHttpClient client;
    protected transient Object tag;
    protected CacheMode cacheMode = CacheMode.DEFAULT;
    protected String cacheKey;
    protected long cacheTime = CacheEntity.CACHE_NEVER_EXPIRE;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    protected transient Converter<T> converter;

    public Request(String url) {
        this.url = url;
        this.baseUrl = url;
        headers.putAll(OkGo.getInstance().getCommonHeaders());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R removeHeader(String key) {
        headers.remove(key);
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null) {
            List<String> values = params.get(key);
            if (values == null) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value == null ? "" : value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** Milliseconds a stored answer stays good; -1 never expires. */
    public R cacheTime(long cacheTime) {
        if (cacheTime <= -1) cacheTime = CacheEntity.CACHE_NEVER_EXPIRE;
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Object getTag() {
        return tag;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** The given key, else the url with its params. */
    public String getCacheKey() {
        return cacheKey != null ? cacheKey : urlWithParams();
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, List<String>> getParams() {
        return params;
    }

    protected String urlWithParams() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || params.isEmpty()) return url;
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build().toString();
    }

    protected okhttp3.Request.Builder builder(String url) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getValue() != null) builder.header(entry.getKey(), entry.getValue());
        }
        if (tag != null) builder.tag(tag);
        return builder;
    }

    protected abstract RequestBody generateRequestBody();

    public abstract okhttp3.Request generateRequest(RequestBody requestBody);

    public okhttp3.Call getRawCall() {
        okhttp3.Request request = generateRequest(generateRequestBody());
        OkHttpClient okHttpClient = client != null ? client : OkGo.getInstance().getOkHttpClient();
        return okHttpClient.newCall(request);
    }

    public Call<T> adapt() {
        return new CacheCall<>(this);
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(adapt(), new AdapterParam());
    }

    public <E> E adapt(AdapterParam param, CallAdapter<T, E> adapter) {
        return adapter.adapt(adapt(), param);
    }

    /** Sends now, on this thread, without converting. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /** Sends on OkHttp's threads; the callback converts the body and hears on the main thread. */
    public void execute(Callback callback) {
        adapt().execute((Callback<T>) callback);
    }
}
