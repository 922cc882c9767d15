/*
 * Holds one server reply as a message string, a code string and a payload of type T, each
 * reachable directly or through accessors; ApiException switches on getCode to pick its message.
 */
package com.callarix.keji.netData.HttpData;

public class HttpResult<T> {


    public String retmsg;
    public String retcode;
    public T data;


    public HttpResult(String stringmessage,String number,T data) {
        this.retmsg = stringmessage;
        this.retcode  = number;
        this.data = data;

    }

    public String getRequestmsg() {
        return retmsg;
    }

    public void setRequestmsg(String resultCode) {
        this.retmsg = resultCode;
    }

    public String getCode() {
        return retcode;
    }

    public void setCode(String requestCode) {
        this.retcode = requestCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T object) {
        this.data = object;
    }
}
