package com.callarix.keji.chat.model.entity;

/** The answer to accepting a friend request (message/acceptFriendRC). */
public class receFriendNoti {
}
