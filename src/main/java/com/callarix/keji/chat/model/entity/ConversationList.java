/*
 * Wraps a list of ChatConversation rows; the list is null until setList is called.
 */
package com.callarix.keji.chat.model.entity;

import java.util.List;

public class ConversationList {
   private List<ChatConversation> list;

    public List<ChatConversation> getList() {
        return list;
    }

    public void setList(List<ChatConversation> list) {
        this.list = list;
    }
}
