// Stand-in for RongCloud IM's RecallCommandMessage: the command that recalls a sent message by its UId.
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:RcCmd", flag = MessageTag.NONE)
public class RecallCommandMessage extends JsonContent {
    private String extra;
    private String messageUId;
    private String targetId;

    public RecallCommandMessage(byte[] data) {
        super(data);
    }

    public RecallCommandMessage(String messageUId) {
        this.messageUId = messageUId;
    }

    public RecallCommandMessage(String messageUId, String targetId) {
        this.messageUId = messageUId;
        this.targetId = targetId;
    }

    /** The target id of the conversation the recalled message was sent in. */
    public String getTargetId() {
        return targetId;
    }

    public String getMessageUId() {
        return messageUId;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("messageUId", messageUId);
        json.putOpt("targetId", targetId);
    }

    @Override
    void read(JSONObject json) {
        messageUId = str(json, "messageUId");
        targetId = str(json, "targetId");
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
