/*
 * Screen callbacks for progress, load failure and delivering a loaded HisCtx.
 */
package com.callarix.keji.myinfo.view.impl;

import com.callarix.keji.myinfo.model.entity.HisCtx;

//他人个人中心
public interface CtxView {
    void showProgress();

    void hideProgress();

    void showLoadFailMsg();

    void newData(HisCtx hisCtx);
}
