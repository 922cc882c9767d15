/*
 * Plain mutable bean for one contact entry on the chat screens, with no logic: each field is read
 * and written only through its getter and setter pair.
 */
package com.callarix.keji.chat.model;

public class ChatFriend {
    private String code;
    private String headImage;
    private String username;
    private String remarkName;
    private String initials;
    /**
     * Has no initializer, so it starts at the int default of 0 until setSelet_type is called.
     */
    private int selet_type;
    /**
     * Starts false. The setter is the only way it changes, so an entry counts as outside the group
     * unless marked.
     */
    private boolean isInGroup = false;
    private String photoNumber;
    private String letter;

    /**
     * Has no initializer, so it starts false by the Java default.
     */
    private boolean isFriend;

    /**
     * Starts false. The accessors below follow the isX/setX boolean pattern under the name
     * fristLetter, so bean and JSON tools see that property name.
     */
    private boolean isFristLetter = false;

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
