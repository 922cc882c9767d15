/*
 * Screen callbacks for progress, load failure and delivering a loaded MyAnswer.
 */
package com.callarix.keji.myinfo.view.impl;

import com.callarix.keji.myinfo.model.entity.MyAnswer;

//我的回答
public interface CtxAnswerView {
    void showProgress();

    void hideProgress();

    void showLoadFailMsg();
    void newData(MyAnswer myAnswer);
}
