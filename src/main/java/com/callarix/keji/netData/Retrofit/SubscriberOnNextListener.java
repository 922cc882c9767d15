package com.callarix.keji.netData.Retrofit;

/**
 * Description : 返回 Runtime 信息接口
 *
 */
public interface SubscriberOnNextListener<T> {

    /**
     * observable执行流程中onNext调用的方法
     *
     * @param t     result
     */
    void onNext(T t);

    /**
     * observable执行流程中onComplete调用的方法
     *
     */
    void onCompleted();

    /**
     * observable执行流程中onError调用的方法
     *
     * @param e     e
     */
    void onError(Throwable e);
}
