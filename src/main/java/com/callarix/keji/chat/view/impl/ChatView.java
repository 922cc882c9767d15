/*
 * Callback contract with several result paths: progress toggling, a load-failure notice, a
 * ChatList, a CheckGif outcome, a GifUtil payload and a SaveGif confirmation.
 */
package com.callarix.keji.chat.view.impl;

import com.callarix.keji.chat.model.entity.ChatList;
import com.callarix.keji.chat.model.entity.CheckGif;
import com.callarix.keji.chat.model.entity.GifUtil;
import com.callarix.keji.chat.model.entity.SaveGif;

public interface ChatView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void ConverSuccess(ChatList chatList);
    void IsSuccess(CheckGif gif);
    void newData(GifUtil gifUtil);
    void saveSuccess(SaveGif saveGif);
}
