/*
 * Callback pair reporting a typed result on success or a Throwable on failure.
 */
package com.callarix.keji.register.remodel.entiyimpl;

public interface TelephoneListtenter<T> {

    void onSuccess(T t);

    void onFailure(Throwable e);

}
