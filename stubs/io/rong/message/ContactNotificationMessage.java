// Stand-in for RongCloud IM's ContactNotificationMessage: a friend request or its answer.
package io.rong.message;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ContactNtf", flag = MessageTag.ISPERSISTED)
public class ContactNotificationMessage extends JsonContent {
    private String extra;
    private String operation;
    private String sourceUserId;
    private String targetUserId;
    private String message;

    public ContactNotificationMessage(byte[] data) {
        super(data);
    }

    private ContactNotificationMessage() {
    }

    public static ContactNotificationMessage obtain(String operation, String sourceUserId, String targetUserId, String message) {
        ContactNotificationMessage msg = new ContactNotificationMessage();
        msg.operation = operation;
        msg.sourceUserId = sourceUserId;
        msg.targetUserId = targetUserId;
        msg.message = message;
        return msg;
    }

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getMessage() {
        return message;
    }

    @Override
    void write(JSONObject json) throws JSONException {
        json.putOpt("operation", operation);
        json.putOpt("sourceUserId", sourceUserId);
        json.putOpt("targetUserId", targetUserId);
        json.putOpt("message", message);
    }

    @Override
    void read(JSONObject json) {
        operation = str(json, "operation");
        sourceUserId = str(json, "sourceUserId");
        targetUserId = str(json, "targetUserId");
        message = str(json, "message");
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
