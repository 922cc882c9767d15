/*
 * Callback contract: toggle progress, report a load failure, or receive a PhoneFriendTotal result.
 */
package com.callarix.keji.chat.view.impl;

import com.callarix.keji.chat.model.entity.PhoneFriendTotal;

public interface AddFriendView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void newData(PhoneFriendTotal addFriend);
}
