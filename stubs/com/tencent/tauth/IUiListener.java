// Stand-in for the QQ open SDK (com.tencent.tauth, not served by the registry): hears how a QQ share or sign-in ended
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
