// Stand-in for the Weibo SDK 4.x (not served by the registry): keeps the app's AuthInfo; Weibo itself is not here
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }

    public static boolean isWbInstall(Context context) {
        return false;
    }
}
