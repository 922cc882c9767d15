/*
 * Defines a custom IM message with three strings (title, content, date) and three ints (objectId,
 * objectType, category). encode turns it into UTF-8 JSON that the byte[] constructor decodes, and
 * writeToParcel and the Parcel constructor move it through a Parcel in one fixed order. Unlike the
 * strings, the ints cannot be null, so a missing or unparseable JSON int decodes as 0.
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
 * Registers the message under the type name app:complainMessage; the flags have it stored locally
 * and counted as unread.
 */
@MessageTag(value = "app:complainMessage",flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ComplainMessage extends MessageContent {
    private String title;
    private String content;
    private String date;
    private int objectId;
    private int objectType;
    private int category;


    public ComplainMessage(String title, String content, String date, int objectId, int objectType, int category) {
        this.title = title;
        this.content = content;
        this.date = date;
        this.objectId = objectId;
        this.objectType = objectType;
        this.category = category;
    }

    public ComplainMessage(byte[] data) {
        String jsonStr=null;
        try{
            jsonStr=new String(data,"UTF-8");
        }catch(Exception e){

        }

        // optInt yields 0 for a value that is neither a number nor a numeric string:
        // "objectId":"12" gives 12, while "abc" gives 0. Absent keys leave strings null and ints
        // 0.
        try{
            JSONObject jsonObject=new JSONObject(jsonStr);
            if (jsonObject.has("title")){
                setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("content")){
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("date")){
                setDate(jsonObject.optString("date"));
            }
            if (jsonObject.has("objectId")){
                setObjectId(jsonObject.optInt("objectId"));
            }
            if (jsonObject.has("objectType")){
                setObjectType(jsonObject.optInt("objectType"));
            }
            if (jsonObject.has("category")){
                setCategory(jsonObject.optInt("category"));
            }
        }catch(JSONException e){

        }
    }

    /**
     * Reads the six fields in the order writeToParcel writes them; the ints come back through
     * readIntFromParcel, pairing with the Integer values written there.
     */
    public ComplainMessage(Parcel in){
        setTitle(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        setDate(ParcelUtils.readFromParcel(in));
        setObjectId(ParcelUtils.readIntFromParcel(in));
        setObjectType(ParcelUtils.readIntFromParcel(in));
        setCategory(ParcelUtils.readIntFromParcel(in));
    }

    /**
     * The ints are always put, so every encoded message carries objectId, objectType and category;
     * a null title, content or date is left out, since put with null removes the key.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("title",getTitle());
            jsonObject.put("content",getContent());
            jsonObject.put("date",getDate());
            jsonObject.put("objectId",getObjectId());
            jsonObject.put("objectType",getObjectType());
            jsonObject.put("category",getCategory());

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
        ParcelUtils.writeToParcel(dest,title);
        ParcelUtils.writeToParcel(dest,content);
        ParcelUtils.writeToParcel(dest,date);
        // Integer.valueOf selects the Integer overload of ParcelUtils.writeToParcel, whose values
        // the Parcel constructor reads back with readIntFromParcel.
        ParcelUtils.writeToParcel(dest,Integer.valueOf(objectId));
        ParcelUtils.writeToParcel(dest,Integer.valueOf(objectType));
        ParcelUtils.writeToParcel(dest,Integer.valueOf(category));
    }



    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel rebuilds through the Parcel constructor.
     */
    public static final Parcelable.Creator<ComplainMessage> CREATOR = new Parcelable.Creator<ComplainMessage>() {
        public ComplainMessage createFromParcel(Parcel source) {
            return new ComplainMessage(source);
        }

        public ComplainMessage[] newArray(int size) {
            return new ComplainMessage[size];
        }
    };

    /**
     * Static accessor returning the same CREATOR instance.
     */
    public static Parcelable.Creator<ComplainMessage> getCREATOR() {
        return CREATOR;
    }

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
