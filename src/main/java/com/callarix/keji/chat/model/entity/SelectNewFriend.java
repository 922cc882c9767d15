package com.callarix.keji.chat.model.entity;

/** The users found by a search (message/queryUser). */
public class SelectNewFriend {
}
