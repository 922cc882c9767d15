/*
 * Callback contract: toggle progress, report a load failure, or receive a DeleteGif result.
 */
package com.callarix.keji.chat.view.impl;

import com.callarix.keji.chat.model.entity.DeleteGif;

public interface ChangeGroupinfoView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void newData(DeleteGif userGroup);
}
