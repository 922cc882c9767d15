/*
 * Holds one contact row's fields behind plain getters and setters: identity and display strings
 * such as code, head image, username, remark name, initials, letter and photoNumber, a selection
 * state int, and flags for group membership, friendship and whether the entry is first under its
 * letter. No accessor validates or derives anything.
 */
package com.callarix.keji.model;

public class ChatFriend {

    private String code;
    private String headImage;//头像
    private String username;//用户名
    private boolean isInGroup = false;//是否在群里
    private String remarkName;//备注
    private String initials;//首字符
    /**
     * Primitive int, so it reads 0 until setSelet_type runs; any int is accepted.
     */
    private int selet_type;//选中状态
    private String photoNumber;

    /**
     * Separate from initials; both are free strings with nothing keeping them in step.
     */
    private String letter;

    /**
     * Reads false until setFriend runs.
     */
    private boolean isFriend;

    private boolean isFristLetter = false;//是否为字母第一个

    /**
     * Boolean getters here use is-prefixed names and setters drop the prefix, e.g. setFristLetter
     * writes isFristLetter.
     */
    public boolean isFristLetter() {
        return isFristLetter;
    }

    public void setFristLetter(boolean fristLetter) {
        isFristLetter = fristLetter;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isFriend() {
        return isFriend;
    }

    /**
     * Writes isFriend; the parameter name differs from the field, so no this qualifier is needed.
     */
    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public String getPhotoNumber() {
        return photoNumber;
    }

    public void setPhotoNumber(String photoNumber) {
        this.photoNumber = photoNumber;
    }

    public boolean isInGroup() {
        return isInGroup;
    }

    public void setInGroup(boolean inGroup) {
        isInGroup = inGroup;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public int getSelet_type() {
        return selet_type;
    }

    public void setSelet_type(int selet_type) {
        this.selet_type = selet_type;
    }
}
