/*
 * Keeps one Gson for the app. getInstance creates it lazily and init replaces it. toJson and
 * fromJson read the field directly, so one of those two must have run first.
 */
package com.callarix.keji.utils;

import com.google.gson.Gson;

/**
 * 提供json->字符串 字符串->json转换的公共方法
 */

public class JsonUtil {


    private static Gson mGson;


    public static Gson getInstance() {
        if (mGson == null) mGson = new Gson();
        return mGson;
    }

    public static void init() {
        mGson = new Gson();

    }

    /**
     * 将对象转换成json字符串
     **/
    public static String toJson(Object data) {
        return mGson.toJson(data);
    }


    public static <T> T fromJson(String json, Class<T> type) {
        T result = null;
        try {
            // Any failure, including malformed JSON or a missing Gson, yields null.
            result = mGson.fromJson(json, type);
        } catch (Exception e) {

        }
        return result;
    }


}
