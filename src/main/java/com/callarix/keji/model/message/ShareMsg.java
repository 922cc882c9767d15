package com.callarix.keji.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * 分享链接消息：标题、内容、链接和图片
 */
@MessageTag(value = "app:share", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ShareMsg extends MessageContent {
    private String title;
    private String content;
    private String url;
    private String image;
    private String extra;

    public ShareMsg(String title, String content, String url, String image) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.image = image;
    }

    public ShareMsg(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            title = json.isNull("title") ? null : json.optString("title", null);
            content = json.isNull("content") ? null : json.optString("content", null);
            url = json.isNull("url") ? null : json.optString("url", null);
            image = json.isNull("image") ? null : json.optString("image", null);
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
            json.put("title", title);
            json.put("content", content);
            json.put("url", url);
            json.put("image", image);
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

    public static final Parcelable.Creator<ShareMsg> CREATOR = new Parcelable.Creator<ShareMsg>() {
        public ShareMsg createFromParcel(Parcel source) {
            return new ShareMsg(source.createByteArray());
        }

        public ShareMsg[] newArray(int size) {
            return new ShareMsg[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
