/*
 * Screen callbacks for progress, load failure, a completed save and a loaded MyPhoto.
 */
package com.callarix.keji.myinfo.view.impl;

import com.callarix.keji.myinfo.model.entity.MyPhoto;

//我的个人信息
public interface SavePhotoView {
    void showProgress();

    void hideProgress();

    void showLoadFailMsg();

    void saveSucc();

    void newData(MyPhoto myPhoto);
}
