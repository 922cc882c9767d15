package com.callarix.keji.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * 表情消息：gif 的地址和 md5
 */
@MessageTag(value = "app:gifMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GifMsg extends MessageContent {
    private String localUrl;
    private String mD5String;
    private String extra;

    public GifMsg(String localUrl, String mD5String) {
        this.localUrl = localUrl;
        this.mD5String = mD5String;
    }

    public GifMsg(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            localUrl = json.isNull("localUrl") ? null : json.optString("localUrl", null);
            mD5String = json.isNull("mD5String") ? null : json.optString("mD5String", null);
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
            json.put("localUrl", localUrl);
            json.put("mD5String", mD5String);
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

    public static final Parcelable.Creator<GifMsg> CREATOR = new Parcelable.Creator<GifMsg>() {
        public GifMsg createFromParcel(Parcel source) {
            return new GifMsg(source.createByteArray());
        }

        public GifMsg[] newArray(int size) {
            return new GifMsg[size];
        }
    };

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getMD5String() {
        return mD5String;
    }

    public void setMD5String(String mD5String) {
        this.mD5String = mD5String;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
