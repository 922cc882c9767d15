/*
 * Screen callbacks: progress shown or hidden, failed load, and WritePhoto results through two
 * separate callbacks.
 */
package com.callarix.keji.myinfo.view.impl;

import com.callarix.keji.myinfo.model.entity.WritePhoto;

public interface ChangeInfoView {
    void showProgress();

    void hideProgress();

    void showLoadFailMsg();
    void newData(WritePhoto writePhoto);
    void AddressSucc(WritePhoto writePhoto);
}
