package com.callarix.keji.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * 提醒消息：系统发来的互动提醒（pushData 为 JSON，item 指明类别）
 */
@MessageTag(value = "app:remind", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RemindMessage extends MessageContent {
    private String pushData;
    private String relateItemId;
    private String from;
    private String userId;
    private String username;
    private long timestamp;
    private int style;
    private String title;
    private String subtitle;
    private String content;
    private String headImage;
    private String pushContent;
    private String extra;

    public RemindMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            pushData = json.isNull("pushData") ? null : json.optString("pushData", null);
            relateItemId = json.isNull("relateItemId") ? null : json.optString("relateItemId", null);
            from = json.isNull("from") ? null : json.optString("from", null);
            userId = json.isNull("userId") ? null : json.optString("userId", null);
            username = json.isNull("username") ? null : json.optString("username", null);
            timestamp = json.isNull("timestamp") ? 0 : json.optLong("timestamp");
            style = json.isNull("style") ? 0 : json.optInt("style");
            title = json.isNull("title") ? null : json.optString("title", null);
            subtitle = json.isNull("subtitle") ? null : json.optString("subtitle", null);
            content = json.isNull("content") ? null : json.optString("content", null);
            headImage = json.isNull("headImage") ? null : json.optString("headImage", null);
            pushContent = json.isNull("pushContent") ? null : json.optString("pushContent", null);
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
            json.put("pushData", pushData);
            json.put("relateItemId", relateItemId);
            json.put("from", from);
            json.put("userId", userId);
            json.put("username", username);
            json.put("timestamp", timestamp);
            json.put("style", style);
            json.put("title", title);
            json.put("subtitle", subtitle);
            json.put("content", content);
            json.put("headImage", headImage);
            json.put("pushContent", pushContent);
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

    public static final Parcelable.Creator<RemindMessage> CREATOR = new Parcelable.Creator<RemindMessage>() {
        public RemindMessage createFromParcel(Parcel source) {
            return new RemindMessage(source.createByteArray());
        }

        public RemindMessage[] newArray(int size) {
            return new RemindMessage[size];
        }
    };

    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public String getRelateItemId() {
        return relateItemId;
    }

    public void setRelateItemId(String relateItemId) {
        this.relateItemId = relateItemId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
