// Stand-in for the Weibo SDK 4.x (not served by the registry): hears how a share ended
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
