// Stand-in for OkGo 3.x (not served by the registry): a request with a body: JSON/text, or form params
package com.lzy.okgo.request.base;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    protected MediaType mediaType;
    protected String content;
    protected byte[] bs;
    protected RequestBody requestBody;

    public BodyRequest(String url) {
        super(url);
    }

    public R upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    /** A null json sends the form params (none: an empty form). */
    public R upJson(String json) {
        this.content = json;
        this.mediaType = MEDIA_TYPE_JSON;
        return (R) this;
    }

    public R upString(String string) {
        this.content = string;
        this.mediaType = MEDIA_TYPE_PLAIN;
        return (R) this;
    }

    public R upString(String string, MediaType mediaType) {
        this.content = string;
        this.mediaType = mediaType;
        return (R) this;
    }

    public R upBytes(byte[] bs) {
        this.bs = bs;
        this.mediaType = MediaType.parse("application/octet-stream");
        return (R) this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (requestBody != null) return requestBody;
        if (content != null && mediaType != null) return RequestBody.create(mediaType, content);
        if (bs != null && mediaType != null) return RequestBody.create(mediaType, bs);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                form.add(entry.getKey(), value);
            }
        }
        return form.build();
    }
}
