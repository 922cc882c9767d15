/*
 * Wraps a list of Chat rows with one getter and setter; the list is null until set.
 */
package com.callarix.keji.chat.model.entity;

import java.util.List;

public class ChatList {
    private List<Chat> chatTList;

    public List<Chat> getChatTList() {
        return chatTList;
    }

    public void setChatTList(List<Chat> chatTList) {
        this.chatTList = chatTList;
    }
}
