/*
 * Chat message content that carries a friend ID and, optionally, the sender's UserInfo. It is
 * built from JSON bytes on receipt, from a plain ID when sending, or from a Parcel. It leaves as
 * UTF-8 JSON from encode or as a Parcel from writeToParcel. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.callarix.keji.chat.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:DeleteFriendMessage", flag = MessageTag.ISCOUNTED)
public class DeleteFriendMessage extends MessageContent {
    private String friendId;
    public DeleteFriendMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (Exception e) {
        }
        // A parse failure is swallowed, so a malformed payload gives a message whose friendId and
        // user info stay null.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Keys are read only when present, so a payload of {} leaves both fields null.
            if (jsonObj.has("friendId")) {
                setFriendId(jsonObj.optString("friendId"));
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
        }
    }
    /**
     * Leaves user info unset; encode writes "user" only when getJSONUserInfo() returns non-null.
     */
    public DeleteFriendMessage(String friendId) {
        this.friendId=friendId;
    }
    /**
     * Reads friendId, then UserInfo, the same order writeToParcel writes them.
     */
    public DeleteFriendMessage(Parcel in) {
        setFriendId(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }
    public static final Parcelable.Creator<DeleteFriendMessage> CREATOR = new Parcelable.Creator<DeleteFriendMessage>() {

        @Override
        public DeleteFriendMessage createFromParcel(Parcel source) {
            return new DeleteFriendMessage(source);
        }

        @Override
        public DeleteFriendMessage[] newArray(int size) {
            return new DeleteFriendMessage[size];
        }
    };

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, friendId);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null friendId yields a
            // payload without "friendId".
            object.put("friendId", getFriendId());
            if (getJSONUserInfo() != null) {
                object.putOpt("user", getJSONUserInfo());
            }
        } catch (Exception e) {
            // An error here is only logged; the object built so far is still encoded and returned.
            Log.e("JSONException", e.getMessage());
        }
        String jsonStr = object.toString();
        byte[] result = null;
        try {
            result = jsonStr.getBytes("UTF-8");
        } catch (Exception e) {
        }
        return result;
    }
    public String getFriendId() {
        return friendId;
    }
    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
