package com.callarix.keji.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * 只在本地显示的“发送问题卡片”提示：问题和回答，点发送后作为 QuestionMsg 发出
 */
@MessageTag(value = "app:sendQuestion", flag = MessageTag.NONE)
public class SendQuestionMsg extends MessageContent {
    private String questionContent;
    private String questionId;
    private String answerContent;
    private String answerMan;
    private String extra;

    public SendQuestionMsg(String questionContent, String questionId, String answerContent, String answerMan) {
        this.questionContent = questionContent;
        this.questionId = questionId;
        this.answerContent = answerContent;
        this.answerMan = answerMan;
    }

    public SendQuestionMsg(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            questionContent = json.isNull("questionContent") ? null : json.optString("questionContent", null);
            questionId = json.isNull("questionId") ? null : json.optString("questionId", null);
            answerContent = json.isNull("answerContent") ? null : json.optString("answerContent", null);
            answerMan = json.isNull("answerMan") ? null : json.optString("answerMan", null);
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
            json.put("questionContent", questionContent);
            json.put("questionId", questionId);
            json.put("answerContent", answerContent);
            json.put("answerMan", answerMan);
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

    public static final Parcelable.Creator<SendQuestionMsg> CREATOR = new Parcelable.Creator<SendQuestionMsg>() {
        public SendQuestionMsg createFromParcel(Parcel source) {
            return new SendQuestionMsg(source.createByteArray());
        }

        public SendQuestionMsg[] newArray(int size) {
            return new SendQuestionMsg[size];
        }
    };

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerMan() {
        return answerMan;
    }

    public void setAnswerMan(String answerMan) {
        this.answerMan = answerMan;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
