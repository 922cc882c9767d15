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
 * 问聊互动卡片：问题（标题、id）和回答；问题是文字（questionType 0）或语音（地址、时长）；
 * status 0 回答的，1 提问的，2 发送的，3 拒绝的
 */
@MessageTag(value = "app:custom", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomizeMessage extends MessageContent {

    private String content;
    private String messageId;
    private String answer;
    private int questionType;
    private String voiceUrl;
    private String voiceDuration;
    private int status;

    public CustomizeMessage(String content, String messageId, String answer, int questionType,
                            String voiceUrl, String voiceDuration, int status) {
        this.content = content;
        this.messageId = messageId;
        this.answer = answer;
        this.questionType = questionType;
        this.voiceUrl = voiceUrl;
        this.voiceDuration = voiceDuration;
        this.status = status;
    }

    public CustomizeMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            content = json.optString("content", null);
            messageId = json.optString("messageId", null);
            answer = json.optString("answer", null);
            questionType = json.optInt("questionType");
            voiceUrl = json.optString("voiceUrl", null);
            voiceDuration = json.optString("voiceDuration", null);
            status = json.optInt("status");
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (Exception e) {
        }
    }

    public CustomizeMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        messageId = ParcelUtils.readFromParcel(in);
        answer = ParcelUtils.readFromParcel(in);
        questionType = ParcelUtils.readIntFromParcel(in);
        voiceUrl = ParcelUtils.readFromParcel(in);
        voiceDuration = ParcelUtils.readFromParcel(in);
        status = ParcelUtils.readIntFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<CustomizeMessage> CREATOR = new Parcelable.Creator<CustomizeMessage>() {
        @Override
        public CustomizeMessage createFromParcel(Parcel source) {
            return new CustomizeMessage(source);
        }

        @Override
        public CustomizeMessage[] newArray(int size) {
            return new CustomizeMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, messageId);
        ParcelUtils.writeToParcel(dest, answer);
        ParcelUtils.writeToParcel(dest, questionType);
        ParcelUtils.writeToParcel(dest, voiceUrl);
        ParcelUtils.writeToParcel(dest, voiceDuration);
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            json.put("messageId", messageId);
            json.put("answer", answer);
            json.put("questionType", questionType);
            json.put("voiceUrl", voiceUrl);
            json.put("voiceDuration", voiceDuration);
            json.put("status", status);
            json.putOpt("user", getJSONUserInfo());
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getAnswer() {
        return answer;
    }

    public int getStatus() {
        return status;
    }
}
