package com.callarix.keji.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * 问题卡片消息：问题、回答人和回答，点开进入问题详情
 */
@MessageTag(value = "app:questionMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class QuestionMsg extends MessageContent {
    private String content;
    private String sendUser;
    private int questionId;
    private String sendContent;
    private String extra;

    public QuestionMsg(String content, String sendUser, int questionId, String sendContent, String extra) {
        this.content = content;
        this.sendUser = sendUser;
        this.questionId = questionId;
        this.sendContent = sendContent;
        this.extra = extra;
    }

    public QuestionMsg(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            content = json.isNull("content") ? null : json.optString("content", null);
            sendUser = json.isNull("sendUser") ? null : json.optString("sendUser", null);
            questionId = json.isNull("questionId") ? 0 : json.optInt("questionId");
            sendContent = json.isNull("sendContent") ? null : json.optString("sendContent", null);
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
            json.put("sendUser", sendUser);
            json.put("questionId", questionId);
            json.put("sendContent", sendContent);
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

    public static final Parcelable.Creator<QuestionMsg> CREATOR = new Parcelable.Creator<QuestionMsg>() {
        public QuestionMsg createFromParcel(Parcel source) {
            return new QuestionMsg(source.createByteArray());
        }

        public QuestionMsg[] newArray(int size) {
            return new QuestionMsg[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendUser() {
        return sendUser;
    }

    public void setSendUser(String sendUser) {
        this.sendUser = sendUser;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getSendContent() {
        return sendContent;
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
