// Stand-in for OkGo 3.x (not served by the registry): turns a call into another type (e.g. an Observable)
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call, AdapterParam param);
}
