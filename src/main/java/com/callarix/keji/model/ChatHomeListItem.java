/*
 * Holds one chat list row: headImg, itemName, Content, a DataTime timestamp, a tipsNum count, code
 * and four boolean flags. It can be passed between Android components as a Parcelable, writing and
 * reading its fields in one fixed order, and it sorts newest first through compareTo on DataTime.
 */
package com.callarix.keji.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class ChatHomeListItem implements Comparable<ChatHomeListItem>, Parcelable {

    private String headImg;//头像路径
    private String itemName;//昵称
    private String Content;//内容
    private long DataTime;//时间戳
    private int tipsNum;//未读消息的数量
    private String code;//云ID

    private boolean isTop;//是否置顶
    private boolean isFriend;//是否是好友
    private boolean isGroup;//是否是群
    private boolean isStranger = false;//是否是陌生人

    public ChatHomeListItem() {
    }

    /**
     * Rebuilds an item from a Parcel. Reads must follow exactly the order and types that
     * writeToParcel uses, so a field added to one method must be added at the same place in the
     * other.
     */
    protected ChatHomeListItem(Parcel in) {
        headImg = in.readString();
        itemName = in.readString();
        Content = in.readString();
        DataTime = in.readLong();
        tipsNum = in.readInt();
        code = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads as true, matching the 1 or 0
        // that writeToParcel stores.
        isTop = in.readByte() != 0;
        isFriend = in.readByte() != 0;
        isGroup = in.readByte() != 0;
        isStranger = in.readByte() != 0;
    }

    public boolean isStranger() {
        return isStranger;
    }

    public void setStranger(boolean stranger) {
        isStranger = stranger;
    }

    /**
     * Parcelable requires this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Creator<ChatHomeListItem> CREATOR = new Creator<ChatHomeListItem>() {
        @Override
        public ChatHomeListItem createFromParcel(Parcel in) {
            return new ChatHomeListItem(in);
        }

        @Override
        public ChatHomeListItem[] newArray(int size) {
            return new ChatHomeListItem[size];
        }
    };

    public static Parcelable.Creator<ChatHomeListItem> getCREATOR() {
        return CREATOR;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors; the fields here are only strings and
        // primitives.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headImg);
        dest.writeString(itemName);
        dest.writeString(Content);
        dest.writeLong(DataTime);
        dest.writeInt(tipsNum);
        dest.writeString(code);
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeByte((byte) (isFriend ? 1 : 0));
        dest.writeByte((byte) (isGroup ? 1 : 0));
        dest.writeByte((byte) (isStranger ? 1 : 0));
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getDataTime() {
        return DataTime;
    }

    public void setDataTime(long dataTime) {
        DataTime = dataTime;
    }

    public int getTipsNum() {
        return tipsNum;
    }

    public void setTipsNum(int tipsNum) {
        this.tipsNum = tipsNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    //按时间戳从大到小排序
    @Override
    public int compareTo(@NonNull ChatHomeListItem sb) {
        // The arguments are swapped to sort in descending order. If this item has DataTime 200 and
        // sb has 100, Long.compare(100, 200) returns -1, so this item comes first; equal
        // timestamps return 0.
        return Long.compare(sb.getDataTime(), this.getDataTime());
    }
}
