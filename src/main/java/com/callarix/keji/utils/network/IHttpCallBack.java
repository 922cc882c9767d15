package com.callarix.keji.utils.network;

/**
 * T is the response type passed to both callbacks.
 */
public interface IHttpCallBack<T> {

    /**
     * 返回主线程
     *
     * @param response
     */
    void postValue(T response);

    /**
     * 返回当前线程
     *
     * @param response
     */
    void setValue(T response);
}
