/*
 * Callback contract with four result paths beside progress toggling and load failure: a MyFriend
 * list, a GroupUser, a Groupinfo from createsucc, and an AddGroupUser from AddOrDelSucess.
 */
package com.callarix.keji.chat.view.impl;

import com.callarix.keji.chat.model.entity.AddGroupUser;
import com.callarix.keji.chat.model.entity.GroupUser;
import com.callarix.keji.chat.model.entity.Groupinfo;
import com.callarix.keji.chat.model.entity.MyFriend;

public interface ToGroupView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void newFriData(MyFriend myFriend);
    void newData(GroupUser userGroup);
    void createsucc(Groupinfo groupinfo);
    void AddOrDelSucess(AddGroupUser user);
}
