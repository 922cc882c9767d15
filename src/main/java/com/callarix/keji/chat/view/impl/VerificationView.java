/*
 * Callback contract: toggle progress, report load failure, or receive an AddFriend.
 */
package com.callarix.keji.chat.view.impl;

import com.callarix.keji.chat.model.entity.AddFriend;

public interface VerificationView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void newData(AddFriend addFriend);
}
