/*
 * Callback contract: toggle progress, report load failure, receive a NewFriend, or get a DeleteGif
 * result from DeleteSucc.
 */
package com.callarix.keji.chat.view.impl;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.entity.NewFriend;

public interface NewFriendView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void newData(NewFriend newFriend);
    void DeleteSucc(DeleteGif gif);
}
