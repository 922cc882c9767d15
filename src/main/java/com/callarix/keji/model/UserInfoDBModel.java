package com.callarix.keji.model;

/**
 * Cached user record (greenDAO entity of UserInfoDBModelDao): code, head image, name, remark name
 * and whether the user is a friend.
 */
public class UserInfoDBModel {
    private int code;
    private String headImage;
    private String username;
    private String remarkName;
    private boolean isFriend;

    public UserInfoDBModel(int code, String headImage, String username, String remarkName, boolean isFriend) {
        this.code = code;
        this.headImage = headImage;
        this.username = username;
        this.remarkName = remarkName;
        this.isFriend = isFriend;
    }

    public UserInfoDBModel() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** Server models carry the code as text. */
    public void setCode(String code) {
        this.code = Integer.parseInt(code);
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        this.isFriend = friend;
    }
}
