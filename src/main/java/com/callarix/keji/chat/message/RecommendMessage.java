package com.callarix.keji.chat.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐资料：把一个用户（名字、头像、问聊 id）推荐给会话里的人
 */
@MessageTag(value = "app:recommend", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RecommendMessage extends MessageContent {

    private String userName;
    private String userIcon;
    private String targetId;

    public RecommendMessage(String userName, String userIcon, String targetId) {
        this.userName = userName;
        this.userIcon = userIcon;
        this.targetId = targetId;
    }

    public RecommendMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            userName = json.optString("userName", null);
            userIcon = json.optString("userIcon", null);
            targetId = json.optString("targetId", null);
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (Exception e) {
        }
    }

    public RecommendMessage(Parcel in) {
        userName = ParcelUtils.readFromParcel(in);
        userIcon = ParcelUtils.readFromParcel(in);
        targetId = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<RecommendMessage> CREATOR = new Parcelable.Creator<RecommendMessage>() {
        @Override
        public RecommendMessage createFromParcel(Parcel source) {
            return new RecommendMessage(source);
        }

        @Override
        public RecommendMessage[] newArray(int size) {
            return new RecommendMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, userName);
        ParcelUtils.writeToParcel(dest, userIcon);
        ParcelUtils.writeToParcel(dest, targetId);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("userName", userName);
            json.put("userIcon", userIcon);
            json.put("targetId", targetId);
            json.putOpt("user", getJSONUserInfo());
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getTargetId() {
        return targetId;
    }
}
