// Stand-in for OkGo 3.x (not served by the registry): turns an OkHttp response into the typed body
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
