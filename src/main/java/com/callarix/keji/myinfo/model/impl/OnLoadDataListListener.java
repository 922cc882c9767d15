/*
 * Callback pair through which the models report one result or a failure.
 */
package com.callarix.keji.myinfo.model.impl;

public interface OnLoadDataListListener<T> {


    void onSuccess(T data);

    void onFailure(Throwable e);

}
