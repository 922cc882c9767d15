/*
 * Callback contract: toggle progress, report load failure, or receive a MyFriend.
 */
package com.callarix.keji.chat.view.impl;

import com.callarix.keji.chat.model.entity.MyFriend;

public interface MyfriendView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void newData(MyFriend myFriend);
}
