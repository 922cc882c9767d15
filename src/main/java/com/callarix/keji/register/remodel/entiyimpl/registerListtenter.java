package com.callarix.keji.register.remodel.entiyimpl;

/**
 * Callback for a sign-up or password request, receiving either the result or the failure.
 */
public interface registerListtenter<T> {

    void onSuccess(T t);

    void onFailure(Throwable e);

}
