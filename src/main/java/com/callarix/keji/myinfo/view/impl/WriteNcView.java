/*
 * Screen callbacks for progress, load failure and delivering a loaded WritePhoto.
 */
package com.callarix.keji.myinfo.view.impl;

import com.callarix.keji.myinfo.model.entity.WritePhoto;

public interface WriteNcView {
    void showProgress();

    void hideProgress();

    void showLoadFailMsg();
    void newData(WritePhoto writePhoto);
}
