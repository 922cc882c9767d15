/*
 * Defines a custom IM message carrying an int discountId plus content and title strings,
 * registered as app:discount and stored and counted as unread. encode writes it as UTF-8 JSON and
 * the byte[] constructor reads the same keys back. writeToParcel and the Parcel constructor move
 * it through a Parcel in the order discountId, content, title.
 */
package com.callarix.keji.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券消息
 */
@MessageTag(value = "app:discount",flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class DiscountMessage extends MessageContent {

    private int discountId;
    private String content;
    private String title;

    public DiscountMessage(int discountId,String content,String title){
        this.discountId=discountId;
        this.content=content;
        this.title=title;
    }

    public DiscountMessage(byte[] data){
        String jsonStr=null;
        try{
            jsonStr=new String(data,"UTF-8");
        }catch(Exception e){

        }

        // Only keys that are present are applied: a body without discountId leaves it 0, and one
        // without title leaves title null. A malformed body makes the JSONObject constructor
        // throw, leaving every field at its default.
        try{
            JSONObject jsonObject=new JSONObject(jsonStr);
            if (jsonObject.has("discountId")){
                setDiscountId(jsonObject.optInt("discountId"));
            }
            if (jsonObject.has("content")){
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("title")){
                setTitle(jsonObject.optString("title"));
            }
        }catch(JSONException e){

        }
    }

    /**
     * Order must match writeToParcel: discountId first, then content, then title.
     */
    public DiscountMessage(Parcel in){
        setDiscountId(ParcelUtils.readIntFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setTitle(ParcelUtils.readFromParcel(in));
    }

    /**
     * discountId is always in the output; a null content or title is dropped because put with null
     * removes the key, and decoding then leaves that field null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("discountId",getDiscountId());
            jsonObject.put("content",getContent());
            jsonObject.put("title",getTitle());
        }catch(Exception e){

        }

        // Returns null only if the UTF-8 conversion throws.
        try{
            return jsonObject.toString().getBytes("UTF-8");
        }catch(Exception e){
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest,Integer.valueOf(discountId));
        ParcelUtils.writeToParcel(dest,content);
        ParcelUtils.writeToParcel(dest,title);
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable factory; createFromParcel rebuilds through the Parcel constructor, and getCREATOR
     * below returns this same instance.
     */
    public static final Parcelable.Creator<DiscountMessage> CREATOR = new Parcelable.Creator<DiscountMessage>() {
        public DiscountMessage createFromParcel(Parcel source) {
            return new DiscountMessage(source);
        }

        public DiscountMessage[] newArray(int size) {
            return new DiscountMessage[size];
        }
    };

    public static Parcelable.Creator<DiscountMessage> getCREATOR() {
        return CREATOR;
    }

    public int getDiscountId() {
        return discountId;
    }

    public void setDiscountId(int discountId) {
        this.discountId = discountId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
