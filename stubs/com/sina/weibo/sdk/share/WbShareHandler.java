// Stand-in for the Weibo SDK 4.x (not served by the registry): shares to Weibo; Weibo is not here, so nothing is shared and the result is a cancel
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;
    private WeiboMultiMessage lastMessage;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return false;
    }

    /** Keeps the message; nothing is sent. */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        lastMessage = message;
    }

    public WeiboMultiMessage getLastMessage() {
        return lastMessage;
    }

    /** Nothing was shared: reports a cancel when a share was asked for. */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (callback != null && lastMessage != null) {
            lastMessage = null;
            callback.onWbShareCancel();
        }
    }
}
