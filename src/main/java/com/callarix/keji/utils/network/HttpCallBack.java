/*
 * Implements both IHttpCallBack methods as empty bodies that ignore the response.
 */
package com.callarix.keji.utils.network;

public class HttpCallBack implements IHttpCallBack {

    @Override
    public void postValue(Object response) {
    }

    @Override
    public void setValue(Object response) {
    }
}
