// Stand-in for the QQ open SDK (com.tencent.tauth, not served by the registry): QQ is not here: nobody is signed in, and shares and sign-ins end as cancelled
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    public boolean isSessionValid() {
        return false;
    }

    public String getOpenId() {
        return null;
    }

    public String getAccessToken() {
        return null;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) listener.onCancel();
        return -1;
    }

    public void logout(Context context) {
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) listener.onCancel();
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) listener.onCancel();
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
