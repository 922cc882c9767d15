package com.callarix.keji.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * 公告消息：一段文字
 */
@MessageTag(value = "app:notice", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class NoticeMessage extends MessageContent {
    private String content;
    private String extra;

    public NoticeMessage(String content) {
        this.content = content;
    }

    public NoticeMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            content = json.isNull("content") ? null : json.optString("content", null);
            extra = json.isNull("extra") ? null : json.optString("extra", null);
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (Exception e) {
            // a body that is no JSON leaves the fields empty
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.put("extra", extra);
            json.putOpt("user", getJSONUserInfo());
            return json.toString().getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Parcelable.Creator<NoticeMessage> CREATOR = new Parcelable.Creator<NoticeMessage>() {
        public NoticeMessage createFromParcel(Parcel source) {
            return new NoticeMessage(source.createByteArray());
        }

        public NoticeMessage[] newArray(int size) {
            return new NoticeMessage[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
