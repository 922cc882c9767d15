package com.callarix.keji.chat.view.impl;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.entity.PeopleInfo;

/**
 * 用户资料页：资料、关注、删除好友的结果
 */
public interface peopleinfoView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void newData(PeopleInfo data);
    void FollowSuccess(DeleteGif data);
    void DeleteFriSucc(DeleteGif data);
}
