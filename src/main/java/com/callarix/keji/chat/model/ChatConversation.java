package com.callarix.keji.chat.model;

/**
 * 推荐好友时可选的一个会话对象：编号、名字和头像
 */
public class ChatConversation {
    private String code;
    private String username;
    private String headImg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
