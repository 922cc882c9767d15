/*
 * Runtime exception whose message either comes straight from the caller or is chosen from a
 * HttpResult's code by getApiExceptionMessage.
 */
package com.callarix.keji.netData.Retrofit;

import com.callarix.keji.netData.HttpData.HttpResult;

/**
 * Description : 封装异常类
 *
 */
public class ApiException extends RuntimeException {


    public ApiException(HttpResult resultCode) {
        this(getApiExceptionMessage(resultCode));
    }


    public ApiException(String detailMessage) {
        super(detailMessage);
    }


    private static String getApiExceptionMessage(HttpResult httpResult) {
        String message = "";
        // Code "1" gives the parse-failure text and every other code the network-error text; a
        // null code makes this String switch throw NullPointerException.
        switch (httpResult.getCode()) {
            case "1" :
                message = "ERROR:解析失败";
                break;
            default:
                message = "ERROR:网络连接异常";
        }
        return message;
    }
}
