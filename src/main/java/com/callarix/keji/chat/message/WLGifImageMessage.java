/*
 * Chat message content for a GIF, carrying three strings (serverurl, md5String, thumbnailImage)
 * and optional sender UserInfo. It decodes from UTF-8 JSON bytes, can be built directly from the
 * three strings for sending, and round-trips through a Parcel. encode writes the same keys the
 * byte constructor reads, and writeToParcel writes in the order the Parcel constructor reads.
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

@MessageTag(value = "app:gifImage", flag = MessageTag.ISCOUNTED)
public class WLGifImageMessage extends MessageContent {

    private String serverurl;
    private String md5String;
    private String thumbnailImage;

    public WLGifImageMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (Exception e) {
        }
        // Setters run in key order, so if a later key fails, for example a "user" value that is
        // not an object, the strings already read are kept and only user info stays unset.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("serverurl")) {
                setServerurl(jsonObj.optString("serverurl"));
            }
            if (jsonObj.has("md5String")) {
                setMd5String(jsonObj.optString("md5String"));
            }
            if(jsonObj.has("thumbnailImage")){
                setThumbnailImage(jsonObj.getString("thumbnailImage"));
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
        }
    }
    /**
     * User info stays unset here until setUserInfo is called.
     */
    public WLGifImageMessage(String serverurl,String md5String,String thumbnailImage) {
        this.serverurl =serverurl;
        this.md5String=md5String;
        this.thumbnailImage=thumbnailImage;
    }

    /**
     * Reads serverurl, md5String, thumbnailImage, then UserInfo; writeToParcel must keep this
     * order, or values land in the wrong fields.
     */
    public WLGifImageMessage(Parcel in) {
        setServerurl(ParcelUtils.readFromParcel(in));
        setMd5String(ParcelUtils.readFromParcel(in));
        setThumbnailImage(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<WLGifImageMessage> CREATOR = new Parcelable.Creator<WLGifImageMessage>() {

        @Override
        public WLGifImageMessage createFromParcel(Parcel source) {
            return new WLGifImageMessage(source);
        }

        @Override
        public WLGifImageMessage[] newArray(int size) {
            return new WLGifImageMessage[size];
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
        ParcelUtils.writeToParcel(dest, serverurl);
        ParcelUtils.writeToParcel(dest, md5String);
        ParcelUtils.writeToParcel(dest, thumbnailImage);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // A null string removes its key from the org.json object, so the receiving constructor
            // sees that key as absent and keeps null.
            object.put("serverurl", getServerurl());
            object.put("md5String", getMd5String());
            object.put("thumbnailImage",getThumbnailImage());
            if (getJSONUserInfo() != null) {
                object.putOpt("user", getJSONUserInfo());
            }
        } catch (Exception e) {
            // Errors are only logged, and the partly built JSON is still encoded.
            Log.e("JSONException", e.getMessage());
        }
        String jsonStr = object.toString();
        byte[] result = null;
        try {
            // UTF-8 matches the charset the byte constructor decodes with.
            result = jsonStr.getBytes("UTF-8");
        } catch (Exception e) {
        }
        return result;
    }

    public String getServerurl() {
        return serverurl;
    }

    public void setServerurl(String serverurl) {
        this.serverurl = serverurl;
    }

    public String getMd5String() {
        return md5String;
    }

    public void setMd5String(String md5String) {
        this.md5String = md5String;
    }
    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }
}
