package com.callarix.keji.chat.model.entity;

/** The answer to a friend request (message/addFriend). */
public class AddFriend {
}
