package com.callarix.keji.myinfo.view.impl;

import com.callarix.keji.myinfo.model.entity.MyInfo;

//我的个人信息
public interface MyInfoView {
    /**
     * MyInfo is the result type of the user/self request in CallarixService.
     */
    void showProgress();

    void hideProgress();

    void showLoadFailMsg();
    void newData(MyInfo myInfo);
}
