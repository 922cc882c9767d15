/*
 * Serializable row for the conversation list. It holds display fields (photo, sender names, text,
 * time), counters, int flags, and a nested list of further ChatConversation rows under
 * StrangerList. There is no logic; each field has a plain getter and setter.
 */
package com.callarix.keji.chat.model.entity;

import java.io.Serializable;
import java.util.List;

public class ChatConversation implements Serializable {
   private String PhotoUrl;//头像地址
   private String SayName;//发送者名称
   private String Content_who;//群组显示的发送者
   private String Content;//显示的内容
   private String Time;//显示的时间
   /**
    * UnreadNum, IsNotify and IsTop are ints that read 0 until set.
    */
   private int UnreadNum;//未读消息
   private int IsNotify;//是否开启消息提醒
   private String ID;//收件人ID
   private int IsTop;//是否置顶
   /**
    * Defaults to 0, which this field's comment maps to a friend chat.
    */
   private int ChatType; //0:好友 1:群组 2:系统
   /**
    * Serializing a row also serializes this list and every row in it. The List given to
    * setStrangerList must itself be Serializable, as ArrayList is, or writing the object fails.
    */
   private List<ChatConversation> StrangerList;
   /**
    * An int flag like IsTop, not a boolean; 0 until set.
    */
   private int isStranger;



    public String getPhotoUrl() {
        return PhotoUrl;
    }
    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }
    public String getSayName() {
        return SayName;
    }
    public void setSayName(String sayName) {
        SayName = sayName;
    }
    public String getContent_who() {
        return Content_who;
    }
    public void setContent_who(String content_who) {
        Content_who = content_who;
    }
    public String getContent() {
        return Content;
    }
    public void setContent(String content) {
        Content = content;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public int getUnreadNum() {
        return UnreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        UnreadNum = unreadNum;
    }

    public int getIsNotify() {
        return IsNotify;
    }

    public void setIsNotify(int isNotify) {
        IsNotify = isNotify;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getIsTop() {
        return IsTop;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public int getChatType() {
        return ChatType;
    }

    public void setChatType(int chatType) {
        ChatType = chatType;
    }

    public List<ChatConversation> getStrangerList() {
        return StrangerList;
    }

    public void setStrangerList(List<ChatConversation> strangerList) {
        StrangerList = strangerList;
    }

    public int getIsStranger() {
        return isStranger;
    }

    public void setIsStranger(int isStranger) {
        this.isStranger = isStranger;
    }
}
