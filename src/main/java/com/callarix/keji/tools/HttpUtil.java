package com.callarix.keji.tools;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Blocking HTTP calls of the older screens (run them off the main thread). */
public class HttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** GETs url and returns the body text; null when the request fails. */
    public static String doGet(String url) {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            return null;
        }
    }
}
