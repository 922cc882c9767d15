/*
 * Callback contract: toggle progress, report load failure, or receive a MyGroup.
 */
package com.callarix.keji.chat.view.impl;

import com.callarix.keji.chat.model.entity.MyGroup;

public interface MyGroupView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void newData(MyGroup myGroup);
}
