// Stand-in for OkGo 3.x (not served by the registry): a POST request
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.RequestBody;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        return builder(url).post(requestBody != null ? requestBody : generateRequestBody()).build();
    }
}
