/*
 * Defines a custom IM message carrying a user name, user icon, target id, an extra string and the
 * user info held by the MessageContent base class. It converts between JSON bytes (encode and the
 * byte[] constructor) and a Parcel (writeToParcel and the Parcel constructor). JSON keys must
 * match on both sides, and Parcel reads must follow the write order.
 */
package com.callarix.keji.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐好友消息
 */
@MessageTag(value = "app:commendFriend",flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CommendFriendMsg extends MessageContent {

    private String userName;
    private String userIcon;
    private String targetId;
    private String extra;

    public CommendFriendMsg(String userName,String userIcon,String targetId,String extra){
        this.userName=userName;
        this.userIcon=userIcon;
        this.targetId=targetId;
        this.extra=extra;
    }

    /**
     * Reads in exactly the order writeToParcel writes: userName, userIcon, targetId, extra, then
     * user info; reordering either side shifts every later field.
     */
    public CommendFriendMsg(Parcel in){
        setUserName(ParcelUtils.readFromParcel(in));
        setUserIcon(ParcelUtils.readFromParcel(in));
        setTargetId(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in,UserInfo.class));
    }

    public CommendFriendMsg(byte[] data){
        String jsonStr=null;
        try{
            jsonStr=new String(data,"UTF-8");
        }catch(Exception e){

        }

        // Each key is applied only when present, so absent keys leave fields null. Fields are set
        // in this order, and a JSONException, for example a user value that is not an object,
        // stops parsing there, keeping fields already set and leaving extra unset.
        try{
            JSONObject jsonObject=new JSONObject(jsonStr);
            if (jsonObject.has("userName")){
                setUserName(jsonObject.optString("userName"));
            }
            if (jsonObject.has("userIcon")){
                setUserIcon(jsonObject.optString("userIcon"));
            }
            if (jsonObject.has("targetId")){
                setTargetId(jsonObject.getString("targetId"));
            }
            if (jsonObject.has("user")){
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            if (jsonObject.has("extra")){
                setExtra(jsonObject.getString("extra"));
            }
        }catch(JSONException e){

        }
    }

    /**
     * JSONObject.put with a null value removes the key, so null fields are left out: a message
     * with extra null encodes without an extra key and decodes back with extra null. The user key
     * is added only when the base class supplies a user-info JSON object.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("userName",getUserName());
            jsonObject.put("userIcon",getUserIcon());
            jsonObject.put("targetId",getTargetId());
            jsonObject.put("extra",getExtra());
            if (getJSONUserInfo()!=null){
                jsonObject.put("user",getJSONUserInfo());
            }
        }catch(Exception e){

        }

        try{
            return jsonObject.toString().getBytes("UTF-8");
        }catch(Exception e){
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,userName);
        ParcelUtils.writeToParcel(dest,userIcon);
        ParcelUtils.writeToParcel(dest,targetId);
        ParcelUtils.writeToParcel(dest,extra);
        ParcelUtils.writeToParcel(dest,this.getUserInfo());
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel by delegating to the Parcel constructor;
     * newArray only allocates.
     */
    public static final Parcelable.Creator<CommendFriendMsg> CREATOR = new Parcelable.Creator<CommendFriendMsg>() {
        public CommendFriendMsg createFromParcel(Parcel source) {
            return new CommendFriendMsg(source);
        }

        public CommendFriendMsg[] newArray(int size) {
            return new CommendFriendMsg[size];
        }
    };

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }



}
