/*
 * Callback contract: toggle progress, report a load failure, or receive a ConversationList.
 */
package com.callarix.keji.chat.view.impl;

import com.callarix.keji.chat.model.entity.ConversationList;

public interface ChatListView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void ConverSuccess(ConversationList conversationList);
}
